/*
 * Holds direct references to the six required child views of the fragment_intro_screen3 layout.
 * The inflate overloads inflate the layout and pass the root to bind. bind searches for each child
 * in turn and builds the immutable binding only if all six are present; otherwise it throws an
 * exception that names the first missing view.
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

public final class IntroScreen3Binding {
    public final RelativeLayout animatedVector;
    public final ImageView cloud1;
    public final ImageView cloud2;
    public final ImageView mainImage;
    public final TextView subTitle;
    public final TextView title;
    /**
     * The inflated root, returned by both getRoot and getRootView.
     */
    private final ConstraintLayout rootView;

    private IntroScreen3Binding(ConstraintLayout rootView, RelativeLayout animatedVector, ImageView cloud1, ImageView cloud2, ImageView mainImage, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.animatedVector = animatedVector;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.mainImage = mainImage;
        this.subTitle = subTitle;
        this.title = title;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Returns the same root as getRoot, but with its ConstraintLayout type, which bind already
     * checked by casting.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static IntroScreen3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntroScreen3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view as the layout root; attachment, if requested,
        // follows below.
        View root = inflater.inflate(R.layout.fragment_intro_screen3, parent, false);
        // Requesting attachment with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntroScreen3Binding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the error path below can name the
        // view that failed.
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
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                // Runs only after all six lookups succeeded; a root that is not a
                                // ConstraintLayout throws ClassCastException here.
                                return new IntroScreen3Binding((ConstraintLayout) rootView, animatedVector, cloud1, cloud2, mainImage, subTitle, title);
                            }
                        }
                    }
                }
            }
        }
        // If the subtitle is missing, for instance, id stays at R.id.sub_title and the message
        // ends in id/sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
