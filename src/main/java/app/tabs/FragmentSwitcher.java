/*
 * Stacks a fixed list of fragments in one container and shows one at a time. The constructor adds
 * every fragment hidden, then shows index 0. switchTo shows the chosen index, hides all others,
 * and records the index for getCurrentFragment and getCurrentIndex.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int containerId;
    private int currentIndex;

    public FragmentSwitcher(FragmentManager pFragmentManager, int pContainerId, ArrayList<Fragment> pFragments) {
        fragmentManager = pFragmentManager;
        containerId = pContainerId;
        fragments = pFragments;
        addAllFragments();
    }

    private void addAllFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own transaction. commit only schedules the change, so the
            // adds run later, in list order.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        switchTo(0);
    }

    /**
     * The index is not range checked. A value outside the list hides every fragment, and
     * getCurrentFragment then throws.
     */
    public void switchTo(int currentIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == currentIndex) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        this.currentIndex = currentIndex;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
