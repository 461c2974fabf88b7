/*
 * Holds the keyframe list for one animatable property and answers the KeyframeSource queries over
 * it. Subclasses only choose which animation type createAnimation builds from that list, which is
 * stored as passed rather than copied.
 */
package app.keyframes;

import java.util.Arrays;
import java.util.List;

import app.value.Keyframe;

public abstract class BaseKeyframeList<V, O> implements KeyframeSource<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframeList(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    @Override // app.keyframes.KeyframeSource
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override // app.keyframes.KeyframeSource
    public final boolean isStatic() {
        List<Keyframe<V>> list = this.keyframes;
        // Static when empty, or when exactly one keyframe exists and it is static itself; two
        // static keyframes still count as animated.
        return list.isEmpty() || (list.size() == 1 && list.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        List<Keyframe<V>> list = this.keyframes;
        // An empty list prints as an empty string, not "values=[]".
        if (!list.isEmpty()) {
            stringBuilder.append("values=");
            stringBuilder.append(Arrays.toString(list.toArray()));
        }
        return stringBuilder.toString();
    }
}
