/*
 * Renders the planet ranking as a recycler list whose rows are either the faction head card or
 * member rows, each matched by its registered delegate. The constructor sets name, back icon, mode
 * and layout before the base class builds the view. onInitView then paints a decoded background
 * image. The presenter calls showTitle with a string resource name after each page loads.
 */
package com.m4399.biule.module.faction.hall.planet;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.faction.hall.planet.head.HeadItemDelegate;
import com.m4399.biule.util.BitmapLoader;

public class PlanetFragment extends
        RecyclerFragment<PlanetViewInterface, PlanetPresenter>
        implements PlanetViewInterface {

    public PlanetFragment() {
        initName("faction.hall.planet");
        initNavigationIcon(R.drawable.app_icon_back_white);
        initMode(4);
        initLayoutId(R.layout.app_fragment_faction_hall_planet);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new HeadItemDelegate(R.id.head));
        registerViewDelegate(new PlanetItemDelegate(R.id.planet));
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView loadView) {
        loadView.setBackgroundResource(R.color.lan_00071E);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Runs after super.onInitView, since getView() must return the inflated root here.
        Bitmap bitmap = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_faction_background);
        getView().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void showTitle(String titleKey) {
        // titleKey is a resource name, such as "judger_planet_name", turned into a string id at
        // runtime.
        setTitle(Biule.getStringIdentifier(titleKey));
    }
}
