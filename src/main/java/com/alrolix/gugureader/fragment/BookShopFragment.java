/*
 * Shows a two-page shop screen in which a ViewPager and a two-button RadioGroup stay in step.
 * onCreateView builds a publish-category fragment and an original-category fragment and puts them
 * in the shared fragments list, which an inline FragmentPagerAdapter reads from. It then wires two
 * listeners: swiping checks the matching button, and checking a button moves the pager. The
 * toolbar's top padding is pushed below the status bar, whose height is read through reflection.
 */
package com.alrolix.gugureader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alrolix.gugureader.R;

import java.util.ArrayList;
import java.util.List;

public class BookShopFragment extends Fragment {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton publishRadio, originalRadio;
    private RelativeLayout toolBar;

    private FragmentPagerAdapter pagerAdapter;

    private BookCategory_Publish publishCategory;
    private BookCategory_Original originalCategory;

    /**
     * Read by the adapter for both count and items. Index 0 is the publish page and index 1 the
     * original page, which is the mapping both listeners rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static BookShopFragment newInstance() {
        Bundle args = new Bundle();
        BookShopFragment fragment = new BookShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_3, container, false);

        toolBar = (RelativeLayout) view.findViewById(R.id.bookshop_toolBar);
        // Adds 10 px to the status bar height. If the reflective lookup fails, getStatusBarHeight
        // returns -1, so the padding becomes 9 px.
        toolBar.setPadding(0, getStatusBarHeight(getContext()) + 10, 0, 0);

        radioGroup = (RadioGroup) view.findViewById(R.id.rg_AppOrGame);
        publishRadio = (RadioButton) view.findViewById(R.id.rbtn_app);
        originalRadio= (RadioButton) view.findViewById(R.id.rbtn_game);

        viewPager = (ViewPager) view.findViewById(R.id.bookshop_viewpager);
        publishCategory = new BookCategory_Publish();
        originalCategory = new BookCategory_Original();
        // Cleared before refilling because the list outlives the view. Without this, a second
        // onCreateView would leave four entries and the pager would show four pages.
        fragments.clear();
        fragments.add(publishCategory);
        fragments.add(originalCategory);

        // Uses the child fragment manager so the two pages are owned by this fragment rather than
        // by the activity.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 checks publishRadio and position 1 checks originalRadio. Any other position
                // leaves both buttons as they are.
                if(position==0){
                    publishRadio.setChecked(true);
                    originalRadio.setChecked(false);
                }
                if(position==1){
                    publishRadio.setChecked(false);
                    originalRadio.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // rbtn_app selects page 0 and rbtn_game selects page 1. When onPageSelected checks a
        // button, this listener also runs and asks for the page that is already shown.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int resId) {
                switch (resId) {
                    case R.id.rbtn_app:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbtn_game:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }

            }
        });

        return view;
    }

    /**
     * Reads the hidden com.android.internal.R$dimen.status_bar_height field by reflection to get a
     * dimension resource id, then resolves it to pixels. Any exception is printed and -1 is
     * returned.
     */
    public static int getStatusBarHeight(Context context){
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            // The field value is a resource id, so it is converted to text and parsed back into an
            // int.
            int id= Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
