/*
 * Shows the terms and the privacy policy read-only as two swipeable tabs, each a fragment that
 * loads a bundled HTML asset into its own web view. The pager adapter maps position 0 to the terms
 * and any other position to the privacy policy, both for the page and for its tab title. The tab
 * layout builds its tabs from that adapter. Nothing is accepted or recorded here, and the activity
 * keeps no state of its own.
 */
package com.bradetor.harvest.presentation.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bradetor.harvest.R
import com.bradetor.harvest.databinding.ActivityViewTermsBinding
import com.bradetor.harvest.databinding.FragmentTermsBinding
import com.bradetor.harvest.presentation.HarvestActivity

class ViewTermsActivity : HarvestActivity() {

    private var _viewBinding: ActivityViewTermsBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = ActivityViewTermsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The adapter reads tab titles through this context.
        val adapter = TermsPagerAdapter(applicationContext, supportFragmentManager)
        viewBinding.viewPager.adapter = adapter
        // This must follow setting the adapter, because the tabs are built from the adapter's
        // count and page titles.
        viewBinding.tabs.setupWithViewPager(viewBinding.viewPager)
    }

    private class TermsPagerAdapter(
            private val context: Context,
            fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The count is fixed at two pages. getItem and getPageTitle treat any position other than
         * 0 as the privacy page.
         */
        override fun getCount() = 2

        override fun getItem(position: Int): Fragment = if (position == 0) TermsFragment()
        else PrivacyFragment()

        override fun getPageTitle(position: Int): CharSequence =
                if (position == 0) context.getString(R.string.terms_and_conditions)
                else context.getString(R.string.terms_privacy_policy)
    }

    /**
     * A public class with a no-argument constructor, so the fragment manager can recreate it on
     * its own.
     */
    class TermsFragment : Fragment() {

        private var _viewBinding: FragmentTermsBinding? = null
        private val viewBinding get() = _viewBinding!!

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            _viewBinding = FragmentTermsBinding.inflate(inflater, container, false)
            return viewBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewBinding.webview.loadUrl(FILE_TERMS)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Clearing the binding lets the view hierarchy be collected while the pager keeps the
            // fragment instance; the accessor must not be read after this.
            _viewBinding = null
        }
    }

    /**
     * Same layout and lifecycle as TermsFragment; only the asset it loads differs.
     */
    class PrivacyFragment : Fragment() {

        private var _viewBinding: FragmentTermsBinding? = null
        private val viewBinding get() = _viewBinding!!

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            _viewBinding = FragmentTermsBinding.inflate(inflater, container, false)
            return viewBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewBinding.webview.loadUrl(FILE_PRIVACY)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            _viewBinding = null
        }
    }

    companion object {
        /**
         * Asset URLs with the same paths the accept flow uses.
         */
        private const val FILE_TERMS = "file:///android_asset/terms_and_conditions.html"
        private const val FILE_PRIVACY = "file:///android_asset/privacy_policy.html"
    }
}
