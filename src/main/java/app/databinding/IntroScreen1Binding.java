/*
 * Holds direct references to the views of the fragment_intro_screen1 layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind finds each required child by
 * id in a fixed order and then either builds the instance through the private constructor or
 * throws when a child is absent. The fields are final, so an instance never changes after it is
 * built.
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

public final class IntroScreen1Binding {
    public final RelativeLayout animatedVector;
    public final ImageView cloud1;
    public final ImageView cloud2;
    public final ImageView mainImage;
    public final ImageView person1;
    public final ImageView person2;
    public final TextView subTitle;
    /**
     * Root of the inflated layout; getRoot and getRootView both return this same object.
     */
    private final ConstraintLayout rootView;
    public final TextView title;

    private IntroScreen1Binding(ConstraintLayout rootView, RelativeLayout animatedVector, ImageView cloud1, ImageView cloud2, ImageView mainImage, ImageView person1, ImageView person2, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.animatedVector = animatedVector;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.mainImage = mainImage;
        this.person1 = person1;
        this.person2 = person2;
        this.subTitle = subTitle;
        this.title = title;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Returns the same object as getRoot, typed as the ConstraintLayout that bind cast it to.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes no parent and no attachment, so the caller must add the returned root to a container.
     */
    public static IntroScreen1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntroScreen1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is what bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_intro_screen1, parent, false);
        // If the flag is true and the parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntroScreen1Binding bind(View rootView) {
        // Before each lookup, id is set to the id being searched, so when a lookup returns null
        // the fall-through reports exactly that view.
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
                        id = R.id.person1;
                        ImageView person1 = ViewBindings.findChildViewById(rootView, R.id.person1);
                        if (person1 != null) {
                            id = R.id.person2;
                            ImageView person2 = ViewBindings.findChildViewById(rootView, R.id.person2);
                            if (person2 != null) {
                                id = R.id.sub_title;
                                TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
                                if (subTitle != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (title != null) {
                                        // Reached only when all eight children were found; the
                                        // cast throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        return new IntroScreen1Binding((ConstraintLayout) rootView, animatedVector, cloud1, cloud2, mainImage, person1, person2, subTitle, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives package:type/entry; if cloud2 is absent, id is still R.id.cloud2,
        // so the message ends in id/cloud2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
