/*
 * One class serving four unrelated roles, chosen by which constructor filled the single source
 * field and read back through a different cast in each method. It can act as a keyframe source
 * over a list, a UPC-A barcode writer delegating to a UpcAWriter, a failure listener completing a
 * TaskCompletionSource, or a bh_2 forwarder. Calling a method whose role does not match what
 * source holds fails with ClassCastException.
 */
package app.keyframes;

import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.bh_2;
import com.google.android.gms.internal.firebase_auth_api.di;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import app.animator.AnimationBase;
import app.animator.KeyframeAnimation;
import app.animator.StaticAnimation;
import app.auth.AuthResult;
import app.auth.RecaptchaLogger;
import app.barcode.BarcodeFormat;
import app.barcode.Writer2;
import app.barcode.common.BitMatrix;
import app.barcode.oned.UpcAWriter;
import app.value.Keyframe;

public final class KeyframeAnimationFactory implements KeyframeSource, bh_2, OnFailureListener, Writer2 {

    /**
     * Holds a List, UpcAWriter, TaskCompletionSource or bh_2, depending on the constructor used.
     */
    public final Object source;

    public KeyframeAnimationFactory(ArrayList list) {
        source = list;
    }

    public KeyframeAnimationFactory(Object object) {
        this.source = object;
    }

    /**
     * The no-argument form sets up the barcode role used by encode.
     */
    public KeyframeAnimationFactory() {
        this.source = new UpcAWriter();
    }

    @Override
    public final AnimationBase createAnimation() {
        List list = (List) source;
        // Only the first keyframe decides the animation type; an empty list throws
        // IndexOutOfBoundsException here.
        if (((Keyframe) list.get(0)).isStatic()) {
            return new StaticAnimation(list);
        }
        return new KeyframeAnimation(list);
    }

    @Override
    public final List getKeyframes() {
        return (List) this.source;
    }

    @Override
    public final boolean isStatic() {
        List list = (List) this.source;
        // Unlike BaseKeyframeList, an empty list counts as not static here.
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    @Override
    public final BitMatrix encode(String str, BarcodeFormat barcodeFormat, EnumMap enumMap) {
        // Every format other than UPC_A is rejected before the wrapped writer is touched.
        if (barcodeFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(barcodeFormat)));
        }
        // A UPC-A code equals an EAN-13 code with a leading zero, e.g. "036000291452" becomes
        // "0036000291452" and is encoded as EAN-13.
        return ((UpcAWriter) source).encode("0" + str, BarcodeFormat.EAN_13, enumMap);
    }

    @Override
    public final void onFailure(Exception exc) {
        RecaptchaLogger recaptchaLogger = RecaptchaLogger.LOGGER;
        // After logging, the task is completed with an AuthResult of two nulls, so it succeeds
        // instead of failing.
        Log.e("b0", String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", exc.getMessage()));
        ((TaskCompletionSource) source).setResult(new AuthResult(null, null));
    }

    /**
     * Both bh_2 methods pass the call straight to the wrapped bh_2; zzb first casts its argument
     * to di, so other types throw ClassCastException.
     */
    @Override
    public final void zza(String str) {
        ((bh_2) source).zza(str);
    }

    @Override
    public final void zzb(Object obj) {
        di response = (di) obj;
        ((bh_2) source).zzb(response);
    }
}
