/*
 * Keyframe source for ScaleValue keyframes whose createAnimation builds a new ScaleAnimation over
 * the inherited list on each call.
 */
package app.keyframes;

import java.util.ArrayList;

import app.animator.AnimationBase;
import app.animator.ScaleAnimation;
import app.shape.ScaleValue;

public final class ScaleKeyframeList extends BaseKeyframeList<ScaleValue, ScaleValue> {
    public ScaleKeyframeList(ArrayList arrayList) {
        super(arrayList);
    }

    @Override // app.keyframes.KeyframeSource
    public final AnimationBase<ScaleValue, ScaleValue> createAnimation() {
        return new ScaleAnimation(this.keyframes);
    }
}
