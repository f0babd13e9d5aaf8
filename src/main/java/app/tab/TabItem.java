/*
 * Adapts a title and two icon resource ids to the FlycoTabLayout CustomTabEntity interface,
 * returning the stored values unchanged.
 */
package app.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabItem implements CustomTabEntity {

    /**
     * Icons for the selected and unselected states; the constructor takes the selected icon first.
     */
    public int selectedIcon, unselectedIcon;
    public String title;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
