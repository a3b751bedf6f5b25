/*
 * Base for fragments: onCreateView hands the inflater and container to the subclass's
 * setUpBinding, and getApp reaches the application through the host activity.
 */
package com.soldezo.wccards.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soldezo.wccards.App;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setUpBinding(inflater, container);
    }

    public abstract View setUpBinding(LayoutInflater inflater, ViewGroup container);

    public App getApp() {
        // Requires a host that is a BaseActivity; before attach getActivity is null.
        return ((BaseActivity) getActivity()).getApp();
    }

}
