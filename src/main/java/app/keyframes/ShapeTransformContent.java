/*
 * Holds nine animatable properties in final fields, each stored exactly as passed and never
 * changed afterwards. createContent returns null, so callers get no drawing content from it and
 * must handle that. The no-argument constructor leaves every field null.
 */
package app.keyframes;

import android.graphics.PointF;

import app.content.Content;
import app.drawable.LayerModel;
import app.layer.ContentContext;
import app.shape.ContentFactory;

public final class ShapeTransformContent implements ContentFactory {
    @Override
    public final Content createContent(LayerModel layerModel, ContentContext contentContext) {
        return null;
    }

    public ShapeTransformContent() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments land in the fields by position, not by parameter name: animatableSkewValue goes to
     * scale, animatableScaleValue to startOpacity, animatableIntegerValue to fillColor and
     * animatableTextProperties to anchor.
     */
    public ShapeTransformContent(KeyframeAnimationFactory animatableRepeaterProperties, KeyframeSource<PointF, PointF> keyframeSource, ColorKeyframeList animatableSkewValue, AnimatableValue animatableFloatValue, AnimatableTrimValue animatableTrimValue, AnimatableValue animatableScaleValue, AnimatableValue animatableIntegerValue, AnimatableValue animatableTextProperties, AnimatableValue animatableFloatValue2) {
        this.shape = animatableRepeaterProperties;
        this.position = keyframeSource;
        this.scale = animatableSkewValue;
        this.rotation = animatableFloatValue;
        this.trim = animatableTrimValue;
        this.startOpacity = animatableScaleValue;
        this.fillColor = animatableIntegerValue;
        this.anchor = animatableTextProperties;
        this.endOpacity = animatableFloatValue2;
    }

    public final KeyframeAnimationFactory shape;
    public final KeyframeSource<PointF, PointF> position;
    public final ColorKeyframeList scale;
    public final AnimatableValue rotation;
    public final AnimatableTrimValue trim;
    public final AnimatableValue startOpacity;
    public final AnimatableValue fillColor;
    public final AnimatableValue anchor;
    public final AnimatableValue endOpacity;
}
