/*
 * Lists the cards whose ids are stored as favourites in a two-column staggered grid, and rebuilds
 * that list on each favourite event from the bus. onViewReady wires the back button and the grid,
 * builds the list once, then registers with the bus; onDestroy unregisters before the base class
 * tears down.
 */
package com.soldezo.wccards.fav;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.ActivityFavBinding;
import com.soldezo.wccards.main.cards.CardAdapter;
import com.soldezo.wccards.models.CardsCapsule;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.models.Category;
import com.soldezo.wccards.utils.BusHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite cards in the catalogue's two-column grid. MainActivity opens it by class name.
 */
public class FavActivity extends BaseAdActivity {

    ActivityFavBinding binding;

    @Override
    public void setUpBinding() {
        binding = ActivityFavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.frAdContainer;
    }

    @Override
    public void onViewReady() {
        binding.viewBarBackBasic.btnBack.setOnClickListener(view -> onBackPressed());
        binding.rvMain.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        setUpFavCards();
        BusHelper.provideBus().register(this);
    }

    private void setUpFavCards() {
        // The list is built by scanning every card of every category and keeping those whose id is
        // among the saved favourites, so its order follows the categories, not the order the ids
        // were saved in; a card present in two categories would be added twice.
        List<Integer> favIds = SharedPreferenceManager.with(this).getFavCardsId();
        List<CardsCapsule> favCards = new ArrayList<>();
        for (Category category : new CardsHelper().readCategories(this)) {
            for (CardsCapsule capsule : category.getCardsCapsules()) {
                if (favIds.contains(capsule.getCard().getId())) {
                    favCards.add(capsule);
                }
            }
        }
        // A new adapter replaces the old one on every rebuild.
        binding.rvMain.setAdapter(new CardAdapter(this, favCards));
    }

    /**
     * A heart tapped here or in the catalogue changes the favourites, so the list is read again.
     */
    @Subscribe
    public void onCardFav(BusHelper.CardFavListner event) {
        setUpFavCards();
    }

    @Override
    protected void onDestroy() {
        BusHelper.provideBus().unregister(this);
        super.onDestroy();
    }
}
