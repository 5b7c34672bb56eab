// Stand-in for the RxAnimations library (oxim.digital.rxanim), which no registry here serves.
// A small working replacement with only the members this app calls: it animates a view's
// properties with an android.animation.ObjectAnimator and completes an rx.Completable when the
// animation ends.
package oxim.digital.rxanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Completable;

/**
 * Collects property changes for one view and turns them into an animation {@link Completable}.
 * The changes requested since the last {@link #schedule()} make up the next animation, so one
 * builder can be reused for several animations of the same view.
 */
public final class RxAnimationBuilder {

    /** The duration Android's animators use when none is set, in ms. */
    private static final int DEFAULT_DURATION = 300;

    private final View view;
    private final int duration;
    private final int delay;
    private final Interpolator interpolator;

    private final Map<Property<View, Float>, Float> targets = new LinkedHashMap<>();
    private boolean fadingIn;

    private RxAnimationBuilder(View view, int duration, int delay, Interpolator interpolator) {
        this.view = view;
        this.duration = duration;
        this.delay = delay;
        this.interpolator = interpolator;
    }

    /** A builder with the default duration, no delay and the default interpolator. */
    public static RxAnimationBuilder animate(View view) {
        return new RxAnimationBuilder(view, DEFAULT_DURATION, 0, null);
    }

    /**
     * @param duration     in ms
     * @param delay        start delay in ms
     * @param interpolator the timing curve
     */
    public static RxAnimationBuilder animate(View view, int duration, int delay, Interpolator interpolator) {
        return new RxAnimationBuilder(view, duration, delay, interpolator);
    }

    /** Makes the view visible at alpha 0 when the animation starts, then fades it to alpha 1. */
    public RxAnimationBuilder fadeIn() {
        fadingIn = true;
        targets.put(View.ALPHA, 1f);
        return this;
    }

    /** Fades the view from its current alpha to 0. Its visibility is left as it is. */
    public RxAnimationBuilder fadeOut() {
        fadingIn = false;
        targets.put(View.ALPHA, 0f);
        return this;
    }

    /** Rotates the view from its current rotation to the given angle, in degrees. */
    public RxAnimationBuilder rotate(float rotation) {
        targets.put(View.ROTATION, rotation);
        return this;
    }

    /**
     * Returns a Completable that runs the changes requested so far when subscribed and completes
     * when the animation ends; the builder then starts collecting afresh. Subscribe on the main
     * thread. Unsubscribing cancels the animation.
     */
    public Completable schedule() {
        final Map<Property<View, Float>, Float> requested = new LinkedHashMap<>(targets);
        final boolean fadeInFromHidden = fadingIn;
        targets.clear();
        fadingIn = false;

        if (requested.isEmpty()) {
            return Completable.complete();
        }
        return Completable.fromEmitter(emitter -> {
            if (fadeInFromHidden) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            // Single-value holders start from the view's values at the time the animation starts.
            final PropertyValuesHolder[] holders = new PropertyValuesHolder[requested.size()];
            int i = 0;
            for (Map.Entry<Property<View, Float>, Float> target : requested.entrySet()) {
                holders[i++] = PropertyValuesHolder.ofFloat(target.getKey(), target.getValue());
            }
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holders);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    emitter.onCompleted();
                }
            });
            emitter.setCancellation(animator::cancel);
            animator.start();
        });
    }
}
