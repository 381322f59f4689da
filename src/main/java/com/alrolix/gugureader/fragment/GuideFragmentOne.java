/*
 * Shows the first static guide page by inflating guide_fr_openview_1 with no parent, so its root
 * layout parameters are not taken from the container; onCreate only calls the superclass.
 */
package com.alrolix.gugureader.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrolix.gugureader.R;

public class GuideFragmentOne extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fr_openview_1, null);
        return view;
    }
}
