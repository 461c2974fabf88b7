/*
 * Keyframe source for ColorValue keyframes whose createAnimation builds a new ColorAnimation over
 * the inherited list on each call.
 */
package app.keyframes;

import java.util.ArrayList;

import app.animator.AnimationBase;
import app.animator.ColorAnimation;
import app.value.ColorValue;

public final class ColorKeyframeList extends BaseKeyframeList<ColorValue, ColorValue> {
    public ColorKeyframeList(ArrayList arrayList) {
        super(arrayList);
    }

    @Override // app.keyframes.KeyframeSource
    public final AnimationBase<ColorValue, ColorValue> createAnimation() {
        return new ColorAnimation(this.keyframes);
    }
}
