/*
 * Connects a host to its presenters without keeping any state of its own. Each call asks the
 * handle again for the presenter array and the view, then forwards attach or detach to every
 * presenter in array order.
 */
package com.braraNia.mvp.presenter;

public class MvpDelegateImpl<V extends UIView, P extends Presenter<V>> implements MvpDelegate {

    private final MvpDelegateHandle delegateHandle;

    public MvpDelegateImpl(MvpDelegateHandle delegateHandle) {
        this.delegateHandle = delegateHandle;

    }

    @Override
    public P[] getPresenter() {
        return (P[]) delegateHandle.getPresenter();
    }

    @Override
    public void attachView() {
        // Nothing is attached when the handle returns no view, and a null presenter array is
        // skipped.
        V view = (V) delegateHandle.getMvpView();
        if (view != null) {
            P[] presenter = getPresenter();
            if (presenter != null) {
                for (P p : presenter)
                    p.attachView(view);
            }
        }
    }

    @Override
    public void detachView() {

        // Detach does not need the view, so it still runs when the handle's view is gone.
        P[] presenter = getPresenter();
        if (presenter != null) {
            for (P p : presenter)
                p.detachView();
        }
    }
}
