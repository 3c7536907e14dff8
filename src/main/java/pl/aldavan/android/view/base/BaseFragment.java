package pl.aldavan.android.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Base of every fragment: injects on attach, before any injected field is used, binds the
 * subclass's views when its view is created and releases them when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder = Unbinder.EMPTY;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject(getActivity());
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        unbinder = Unbinder.EMPTY;
        super.onDestroyView();
    }

    /**
     * Builds the fragment's component on the host activity's one and injects this fragment.
     */
    protected abstract void inject(@Nonnull FragmentActivity activity);
}
