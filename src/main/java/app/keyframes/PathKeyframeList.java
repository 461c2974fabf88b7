/*
 * Keyframe source for PathValue keyframes whose createAnimation builds a new PathAnimation over
 * the inherited list, producing Path values.
 */
package app.keyframes;

import android.graphics.Path;

import java.util.ArrayList;

import app.animator.AnimationBase;
import app.animator.PathAnimation;
import app.shape.PathValue;

public final class PathKeyframeList extends BaseKeyframeList<PathValue, Path> {
    public PathKeyframeList(ArrayList arrayList) {
        super(arrayList);
    }

    @Override // app.keyframes.KeyframeSource
    public final AnimationBase<PathValue, Path> createAnimation() {
        return new PathAnimation(this.keyframes);
    }
}
