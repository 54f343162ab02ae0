/*
 * Shows a list of promoted apps inside an overlay laid over the activity's root view. onCreate
 * adds the overlay hidden and inflates activity_app into it. It then fills a GrowthAdapter with a
 * header, one row per app in the companion catalog except the app whose package name matches the
 * running one, and a trailing divider. While entranceDone is false, each onResume posts an
 * EntranceRunnable. animateOut plays a single fade from 1 to 0 whose updates and end go to
 * AnimateUpdate and AnimateEnd, both given this activity.
 */
package com.caldazo.walkr.growth

import com.caldazo.walkr.action.ClickAction
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.caldazo.walkr.R
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.view.WalkrRecyclerView
import common.DensityUtil
import model.ListItem
import com.caldazo.walkr.overlay.OverlayView
import spacing.ItemSpacing
import dividers.DividerTypes

class GrowthAppActivity : ThemeActivity() {

    /**
     * Public field so code outside this class can read and set it; in this class it is only read,
     * by onResume.
     */
    @JvmField
    var entranceDone = false
    /**
     * Set by animateOut before it starts the animator, so later calls return early.
     */
    @JvmField
    var exitStarted = false
    override fun getBackgroundMode() = 0

    /**
     * Looked up on first access and then cached, so the first access must happen after the view
     * exists in the window.
     */
    val recyclerView: WalkrRecyclerView by lazy { findViewById<WalkrRecyclerView>(R.id.app_recycler_view) }
    val contentView: View by lazy { findViewById<View>(R.id.content_view) }
    /**
     * Created on first access, which is the visibility change at the start of onCreate.
     */
    val overlayView: OverlayView by lazy { OverlayView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added invisible; nothing in this class makes it visible again.
        overlayView.visibility = View.INVISIBLE
        rootView.addView(
            overlayView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // With attachToRoot true, the inflated layout becomes a child of overlayView rather than
        // being returned detached.
        LayoutInflater.from(this).inflate(R.layout.activity_app, overlayView, true)

        // Looked up only after the inflation above, so the button inside the overlay content can
        // be found from rootView.
        rootView.findViewById<View>(R.id.growth_back).setOnClickListener(ClickAction(this, 6))

        // Registered with the activity as lifecycle owner, so the callback only handles back
        // presses while the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, BackCallback(this))

        val adapter = GrowthAdapter()
        recyclerView.adapter = adapter
        // Package of the running app, compared below so the app never promotes itself.
        val currentPackage = packageName
        val apps = listOf(
            bookkeepingApp,
            todoListApp,
            habitGoalApp,
            moodDiaryApp,
            whiteNoiseApp,
            marvelApp,
            starkApp,
            crosshairAimApp,
            flipClockApp
        )
        // Example: if the running package is com.caldazo.marvel, the list holds the header, 8 app
        // rows and the divider, 10 items in all.
        val items = ArrayList<ListItem>()
        items.add(ListItem(GrowthAdapter.HEADER))
        for (app in apps) {
            if (currentPackage != app.packageName) {
                items.add(ListItem(GrowthAdapter.APP, app))
            }
        }
        // Trailing divider item whose spacing comes from DensityUtil.applyDimension(1, 8f).
        items.add(ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 8f), last = -1)))
        adapter.setItems(items)
    }

    override fun onResume() {
        super.onResume()
        // post queues the runnable on the main thread to run after onResume returns, rather than
        // running it inside onResume.
        if (!entranceDone) {
            rootView.post(EntranceRunnable(this))
        }
    }

    /**
     * Runs the exit animation at most once per activity, fading from 1 to 0 over 400 ms.
     */
    fun animateOut() {
        if (exitStarted) return
        exitStarted = true
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 400L
            // Each frame hands the activity to AnimateUpdate; the value decelerates from 1 toward
            // 0.
            addUpdateListener(AnimateUpdate(this@GrowthAppActivity))
            addListener(AnimateEnd(this@GrowthAppActivity))
            start()
        }
    }

    /**
     * Static catalog exposed as Java fields; arguments follow GrowthAppBean's order of package
     * name, cover, icon, title and content.
     */
    companion object {
        @JvmField
        val bookkeepingApp = GrowthAppBean(
            "com.caldazo.money.manager.bookkeeping.meow",
            R.drawable.app_bookkeeping,
            R.drawable.growth_bookkeeping,
            R.string.growth_app_bookkeeping_title,
            R.string.growth_app_bookkeeping_content
        )

        @JvmField
        val todoListApp = GrowthAppBean(
            "com.caldazo.money.task.todo.list.meow",
            R.drawable.app_todolist,
            R.drawable.growth_todolist,
            R.string.growth_app_todolist_title,
            R.string.growth_app_todolist_content
        )

        @JvmField
        val habitGoalApp = GrowthAppBean(
            "com.caldazo.meow.habit.goal",
            R.drawable.app_habitgoal,
            R.drawable.growth_habitgoal,
            R.string.growth_app_habitgoal_title,
            R.string.growth_app_habitgoal_content
        )

        @JvmField
        val moodDiaryApp = GrowthAppBean(
            "com.caldazo.meow.mood.diary",
            R.drawable.app_mooddiary,
            R.drawable.growth_mooddiary,
            R.string.growth_app_mooddiary_title,
            R.string.growth_app_mooddiary_content
        )

        @JvmField
        val whiteNoiseApp = GrowthAppBean(
            "com.caldazo.whitenoise.relax.night.sleep.meow",
            R.drawable.app_whitenoise,
            R.drawable.growth_whitenoise,
            R.string.growth_app_whitenoise_title,
            R.string.growth_app_whitenoise_content
        )

        @JvmField
        val marvelApp = GrowthAppBean(
            "com.caldazo.marvel",
            R.drawable.app_marvel,
            R.drawable.growth_marvel,
            R.string.growth_app_marvel_title,
            R.string.growth_app_marvel_content,
        )

        @JvmField
        val starkApp = GrowthAppBean(
            "com.caldazo.stark",
            R.drawable.app_stark,
            R.drawable.growth_stark,
            R.string.growth_app_stark_title,
            R.string.growth_app_stark_content,
        )

        @JvmField
        val crosshairAimApp = GrowthAppBean(
            "com.caldazo.crosshair.aim.fps.game",
            R.drawable.app_crosshair,
            R.drawable.growth_crosshair,
            R.string.growth_app_crosshair_title,
            R.string.growth_app_crosshair_content,
        )

        @JvmField
        val flipClockApp = GrowthAppBean(
            "com.caldazo.only.flip.clock",
            R.drawable.app_flipclock,
            R.drawable.growth_flipclock,
            R.string.growth_app_flip_clock_title,
            R.string.growth_app_flip_clock_content,
        )
    }

}
