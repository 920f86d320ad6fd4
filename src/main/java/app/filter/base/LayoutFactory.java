/*
 * Creates the app's list rows and screens, handing each one the single LayoutInflater given at
 * construction together with the parent it is created for. The filter screen additionally receives
 * this factory itself and the ad configuration.
 */
package app.filter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.c.a.g.contract.CategoryView;
import c.c.a.g.contract.FilterItemView;
import c.c.a.g.contract.FilterView;
import c.c.a.g.contract.HomeView;
import c.c.a.g.contract.ShareView;
import c.c.a.g.screen.CategoryViewHolder;
import c.c.a.g.screen.FilterItemViewHolder;
import c.c.a.g.screen.FilterScreen;
import c.c.a.g.screen.HomeScreen;
import c.c.a.g.screen.ShareScreen;
import filter.AdConfig;

public class LayoutFactory {
    private LayoutInflater inflater;

    public LayoutFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public CategoryView createFilterListView(ViewGroup parent) {
        return new CategoryViewHolder(inflater, parent);
    }

    public FilterItemView createThumbnailView(ViewGroup parent) {
        return new FilterItemViewHolder(inflater, parent);
    }

    public HomeView createHomeView(ViewGroup parent) {
        return new HomeScreen(inflater, parent);
    }

    public ShareView createShareView(ViewGroup parent) {
        return new ShareScreen(inflater, parent);
    }

    public FilterView createFilterView(ViewGroup parent, AdConfig adConfig) {
        return new FilterScreen(inflater, parent, this, adConfig);
    }
}
