/*
 * Shows one page of a welcome sequence. getInstance stores an image resource and a page index as
 * arguments, and onCreateView reads them back to set the background and to show the start button
 * only on index 1. Tapping skip or start opens MainActivity and finishes the host.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;

public class WelcomeFragment extends Fragment {

    ImageView welcomeImg;
    TextView viewSkip;
    TextView viewStart;
    Unbinder unbinder;
    private int mImgId;
    private int mIndex;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments both values stay 0, so no background is set and the start button is
        // hidden.
        if (getArguments() != null) {
            mImgId = getArguments().getInt("imgID");
            mIndex = getArguments().getInt("index");
        }

        View view = inflater.inflate(R.layout.fragment_welcome, null);
        // unbinder must be assigned here because onDestroyView unbinds it without a null check.
        unbinder = ButterKnife.bind(this, view);
        ImageView mZqImg = (ImageView) view.findViewById(R.id.welcome_Img);
        mZqImg.setBackgroundResource(mImgId);

        if (mIndex == 1) {
            viewStart.setVisibility(View.VISIBLE);
        } else {
            viewStart.setVisibility(View.GONE);
        }

        return view;
    }

    public static WelcomeFragment getInstance(int imgId, int index) {
        WelcomeFragment mFragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt("imgID", imgId);
        args.putInt("index", index);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewSkip:
            case R.id.viewStart:
                // Returning here keeps a click that arrives after the fragment is detached from
                // reaching a null getActivity().
                if (!isAdded()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
