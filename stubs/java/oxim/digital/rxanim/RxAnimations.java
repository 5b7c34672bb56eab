// Stand-in for the RxAnimations library (oxim.digital.rxanim), which no registry here serves.
// A small working replacement with only the members this app calls; the animations themselves
// come from RxAnimationBuilder and RxValueAnimator, which run Android's animators.
package oxim.digital.rxanim;

import rx.Completable;

/**
 * Combines animation Completables.
 */
public final class RxAnimations {

    private RxAnimations() {
    }

    /**
     * Returns a Completable that starts all the given animations at once on subscription and
     * completes when every one of them has completed.
     */
    public static Completable animateTogether(Completable... animations) {
        return Completable.merge(animations);
    }
}
