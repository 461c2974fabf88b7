/*
 * Keyframe source for TextValue keyframes whose createAnimation builds a new PointAnimation over
 * the inherited list.
 */
package app.keyframes;

import app.animator.AnimationBase;
import app.animator.PointAnimation;
import app.text.TextValue;

import java.util.ArrayList;

public final class TextKeyframeList extends BaseKeyframeList<TextValue, TextValue> {
    public TextKeyframeList(ArrayList arrayList) {
        super(arrayList);
    }

    @Override // app.keyframes.KeyframeSource
    public final AnimationBase createAnimation() {
        return new PointAnimation(this.keyframes);
    }
}
