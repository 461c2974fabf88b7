/*
 * Holds direct references to the views of the fragment_intro_screen2 layout, including a tick
 * image that the first intro screen's binding lacks. Each inflate overload inflates the layout and
 * passes the root to bind. bind checks seven required children in order and throws as soon as one
 * is missing. Otherwise it builds an immutable instance through the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.solteren.cloudstorage.restoredata.R;

public final class IntroScreen2Binding {
    public final RelativeLayout animatedVector;
    public final ImageView cloud1;
    public final ImageView cloud2;
    public final ImageView mainImage;
    public final TextView subTitle;
    public final ImageView tick;
    public final TextView title;
    /**
     * Root view of the layout; both root getters return it unchanged.
     */
    private final ConstraintLayout rootView;

    private IntroScreen2Binding(ConstraintLayout rootView, RelativeLayout animatedVector, ImageView cloud1, ImageView cloud2, ImageView mainImage, TextView subTitle, ImageView tick, TextView title) {
        this.rootView = rootView;
        this.animatedVector = animatedVector;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.mainImage = mainImage;
        this.subTitle = subTitle;
        this.tick = tick;
        this.title = title;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout because bind cast it to that type.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attachment, so the root stays detached until the caller adds it
     * somewhere.
     */
    public static IntroScreen2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntroScreen2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself, not the parent; attachment
        // then happens separately below.
        View root = inflater.inflate(R.layout.fragment_intro_screen2, parent, false);
        // A true flag combined with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntroScreen2Binding bind(View rootView) {
        // id follows the lookup in progress; a null result skips the remaining lookups, and the
        // code after the chain names whichever id was last assigned.
        int id = R.id.animated_vector;
        RelativeLayout animatedVector = ViewBindings.findChildViewById(rootView, R.id.animated_vector);
        if (animatedVector != null) {
            id = R.id.cloud1;
            ImageView cloud1 = ViewBindings.findChildViewById(rootView, R.id.cloud1);
            if (cloud1 != null) {
                id = R.id.cloud2;
                ImageView cloud2 = ViewBindings.findChildViewById(rootView, R.id.cloud2);
                if (cloud2 != null) {
                    id = R.id.main_image;
                    ImageView mainImage = ViewBindings.findChildViewById(rootView, R.id.main_image);
                    if (mainImage != null) {
                        id = R.id.sub_title;
                        TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
                        if (subTitle != null) {
                            id = R.id.tick;
                            ImageView tick = ViewBindings.findChildViewById(rootView, R.id.tick);
                            if (tick != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    // Every lookup succeeded; the cast throws ClassCastException
                                    // if the inflated root is not a ConstraintLayout.
                                    return new IntroScreen2Binding((ConstraintLayout) rootView, animatedVector, cloud1, cloud2, mainImage, subTitle, tick, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without tick leaves id at R.id.tick, so the message ends in
        // id/tick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
