/*
 * Last guide page: inflates guide_fr_openview_3, and when the open_start image is tapped it
 * records that the guide was seen, opens HomeActivity and closes the host activity.
 */
package com.alrolix.gugureader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.util.PreferenceHelper;

public class GuideStartFragment extends Fragment {

    private ImageView startImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fr_openview_3, null);
        startImage = (ImageView) view.findViewById(R.id.open_start);
        startImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes isFirst as false before leaving, so the stored flag is already set when
                // HomeActivity starts. finish() then removes the guide activity, so pressing Back
                // from the home screen does not return here.
                PreferenceHelper.getInstance(getActivity()).putBoolean("isFirst", false);
                Intent intent = new Intent(getContext(), HomeActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return view;
    }
}
