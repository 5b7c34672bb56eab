// Stand-in for the RxAnimations library (oxim.digital.rxanim), which no registry here serves.
// A small working replacement with only the members this app calls: it runs the caller's
// android.animation.ValueAnimator and completes an rx.Completable when that animator ends.
package oxim.digital.rxanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import rx.Completable;

/**
 * Wraps a {@link ValueAnimator} and a per-frame callback into a {@link Completable}.
 */
public final class RxValueAnimator {

    private final ValueAnimator animator;
    private final ValueAnimator.AnimatorUpdateListener updateListener;

    private RxValueAnimator(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        this.animator = animator;
        this.updateListener = updateListener;
    }

    /**
     * @param animator       the configured animator (values, duration, delay, interpolator)
     * @param updateListener called on every frame with the animator, to apply the animated value
     */
    public static RxValueAnimator from(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        return new RxValueAnimator(animator, updateListener);
    }

    /**
     * Returns a Completable that starts the animator when subscribed and completes when it ends.
     * Subscribe on a Looper thread (the main thread), as Android's animators require.
     * Unsubscribing cancels the animator; each subscription starts it again.
     */
    public Completable schedule() {
        return Completable.fromEmitter(emitter -> {
            final AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animator.removeUpdateListener(updateListener);
                    animator.removeListener(this);
                    emitter.onCompleted();
                }
            };
            animator.addUpdateListener(updateListener);
            animator.addListener(endListener);
            emitter.setCancellation(() -> {
                if (animator.isStarted()) {
                    animator.cancel();
                }
                animator.removeUpdateListener(updateListener);
                animator.removeListener(endListener);
            });
            animator.start();
        });
    }
}
