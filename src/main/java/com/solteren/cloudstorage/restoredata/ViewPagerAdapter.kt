/*
 * Supplies the pages of a ViewPager onboarding slider. Each page is a slider_layout view that
 * shows the image, description and tag at its position. The view that instantiateItem inflates is
 * itself the key object the pager tracks, and destroyItem removes that same view. The page count
 * comes from the images array.
 */
package com.solteren.cloudstorage.restoredata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Three onboarding pages. images, descriptions and tags are parallel arrays indexed by position and
 * must keep the same length and order.
 */
class ViewPagerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Looked up again on every instantiateItem call rather than once.
     */
    private var layoutInflater: LayoutInflater? = null

    // List of images
    private val images = arrayOf(
        R.drawable.onboardingbackup,
        R.drawable.onboarding_secure,
        R.drawable.onboarding_restore
    )



    private val descriptions = arrayOf(
       context.getString(R.string.onboarding_backup_desc),
        context.getString(R.string.onboarding_secure_desc),
        context.getString( R.string.onboarding_restore_desc)

    )
    private val tags = arrayOf(
        context.getString(R.string.backup_your_data),
        context.getString(R.string.secure_your_contacts),
        context.getString( R.string.restore_anytime)

    )

    /**
     * The descriptions and tags arrays are indexed with the same position, so they need at least
     * this many entries.
     */
    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This works because instantiateItem returns the page view itself as the key.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent and then added to the pager by hand below.
        val view: View = layoutInflater!!.inflate(R.layout.slider_layout, null)
        val imageView: ImageView = view.findViewById(R.id.iv_slide)
        imageView.setImageResource(images[position])
        val descriptionView: TextView = view.findViewById(R.id.tv_des)
        descriptionView.text = descriptions[position]
        val tagView = view.findViewById<TextView>(R.id.tag)
        tagView.text = tags[position]
        (container as ViewPager).addView(view, 0)
        return view
    }

    /**
     * object is the view that instantiateItem returned for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
