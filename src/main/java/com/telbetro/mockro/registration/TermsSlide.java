/*
 * A Fragment that shows the static slide_terms layout.
 */
package com.telbetro.mockro.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telbetro.mockro.R;

/** Intro slide: shows its plain layout. */
public class TermsSlide extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public TermsSlide() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view.
        return inflater.inflate(R.layout.slide_terms, container, false);
    }
}
