/*
 * Main screen that reads card categories, lets the user pick one from a spinner, and fills a
 * two-column grid with that category's cards through CardAdapter. onViewReady drives setup: it
 * reads categories and calls restartApp when none are found, wires the toolbar buttons, asks for
 * notification permission on newer Android, and registers on the event bus so favourite changes
 * posted elsewhere redraw the grid. The binding created in setUpBinding is used by every later
 * step, so it must exist before getAdViewContainer or onViewReady run. The bus registration made
 * at the end of onViewReady is undone in onDestroy.
 */
package com.soldezo.wccards.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.ActivityMainBinding;
import com.soldezo.wccards.databinding.ItemCategoryBinding;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.futstickers.StickersActivity;
import com.soldezo.wccards.main.cards.CardAdapter;
import com.soldezo.wccards.models.CardsCapsule;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.models.Category;
import com.soldezo.wccards.settings.SettingsActivity;
import com.soldezo.wccards.utils.BusHelper;
import com.soldezo.wccards.utils.ExitAdConfirmation;
import com.soldezo.wccards.utils.NotificationConfirmation;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MainActivity extends BaseAdActivity {

    public static final String TAG = "MainActivity";
    /**
     * Filled by setUpCategories; onViewReady reads its first entry directly when the spinner is
     * hidden.
     */
    List<Category> categories;

    /**
     * Category to preselect, taken from the launch intent's "category_id" extra. It stays 0 when
     * the intent has no extras, and a value that matches no category makes the spinner fall back
     * to position 0.
     */
    int categoryId;


    ActivityMainBinding binding;

    @Override
    public void setUpBinding() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void getExtras() {
        // Extras are read only when present, so a plain launch keeps categoryId at 0 and opens no
        // sticker screen. The "sticker" flag starts StickersActivity on top of this one, which
        // stays in the back stack.
        if (getIntent().getExtras()!=null) {
            categoryId = getIntent().getIntExtra("category_id", 0);
            boolean isStickers = getIntent().getBooleanExtra("sticker", false);
            if (isStickers) {
                startActivity(new Intent(this, StickersActivity.class));
            }
        }
    }

    @Override
    public FrameLayout getAdViewContainer() {
        // Dereferences binding, so this works only after setUpBinding has run.
        return binding.frAdContainer;
    }

    @Override
    public void onViewReady() {
        boolean categoriesFound = setUpCategories();
        if (categoriesFound) {
            setUpSpinner();
        } else {
            // With no categories there is nothing to list, so the spinner is never set up on this
            // path.
            restartApp();
        }
        binding.viewBar.btnStckers.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, StickersActivity.class)));
        binding.viewBar.btnMenu.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, SettingsActivity.class)));
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();
        }
        // The spinner is hidden here, so the first category is shown directly, when there is one.
        if (isYuguioh && categoriesFound) {
            binding.viewBar.btnStckers.setVisibility(View.GONE);
            binding.spCategory.setVisibility(View.GONE);
            setUpCategoryItems(categories.get(0));
        }
        if (isCardsMaker) {
            binding.viewBar.btnStckers.setVisibility(View.GONE);
            binding.viewBar.btnFav.setVisibility(View.VISIBLE);
            binding.viewBar.btnFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The favourites screen is looked up by class name at run time; if the
                        // lookup throws ClassNotFoundException, the tap does nothing.
                        Class<?> favClass = Class.forName("com.soldezo.wccards.fav.FavActivity");
                        Intent favIntent = new Intent(MainActivity.this, favClass);
                        startActivity(favIntent);
                    } catch (ClassNotFoundException e) {

                    }
                }
            });
        }
        // Registered last, so onCardFav can be delivered from here until onDestroy unregisters.
        BusHelper.provideBus().register(this);
    }

    /**
     * A heart tapped in another screen changes a card shown here, so the grid is drawn again.
     */
    @Subscribe
    public void onCardFav(BusHelper.CardFavListner event) {
        // notifyDataSetChanged rebinds every row, so each favourite icon is read again from
        // preferences.
        binding.rvMain.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        BusHelper.provideBus().unregister(this);
        super.onDestroy();
    }

    public void checkNotificationPermission() {
        // The dialog appears only while the permission is missing. The system request is made only
        // when the user taps the dialog's confirm action; dismissing it does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            NotificationConfirmation notificationConfirmation = new NotificationConfirmation(MainActivity.this);
            notificationConfirmation.showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestNotificationPermission(Manifest.permission.POST_NOTIFICATIONS);
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
        }
    }

    private void requestNotificationPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, 10501);
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly: the exit dialog shows the app's square ad view, and only its
        // confirm action calls finish. On dismissal the used ad view is dropped and a new square
        // banner is loaded, so the next dialog has a new one.
        ExitAdConfirmation confirmation = new ExitAdConfirmation(this, getApp().getSquareAdView());
        confirmation.showDialog(getString(R.string.delete_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        getApp().setSquareAdView(null);
                        getApp().loadSquareBanner();
                    }
                });
    }

    private boolean setUpCategories() {
        categories = new CardsHelper().readCategories(MainActivity.this);
        // An empty list leaves nothing to show. An empty timestamp is stored before returning
        // false, and onViewReady then calls restartApp.
        if (categories.size() == 0) {
            SharedPreferenceManager.with(MainActivity.this).setTimeStamp("");
            return false;
        }
        return true;
    }

    private void setUpSpinner() {
        final List<Category> categories = new CardsHelper().readCategories(this);
        // Position of the first category whose id equals categoryId. For ids [5, 7, 9] and
        // categoryId 7 this gives 1; with categoryId 0 and no category of id 0 it gives 0.
        int selectedCategoryIndex = categories.stream()
                .filter(category -> category.getId() == categoryId)
                .findFirst()
                .map(categories::indexOf)
                .orElse(0);
        // Without isCardsMaker the stock layout is used for both the closed spinner and its
        // drop-down. With it, each call inflates a new row, ignoring convertView, and labels it
        // with the category's toString.
        final ArrayAdapter arrayAdapter = new ArrayAdapter<Category>(this, R.layout.item_category, R.id.tv_name, categories) {
            @NonNull
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (!isCardsMaker) {
                    return super.getView(position, convertView, parent);
                } else {
                    ItemCategoryBinding itemCategoryBinding = ItemCategoryBinding.inflate(getLayoutInflater());
                    itemCategoryBinding.tvName.setText(categories.get(position).toString());
                    return itemCategoryBinding.getRoot();
                }
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (!isCardsMaker) {
                    return super.getView(position, convertView, parent);
                } else {
                    ItemCategoryBinding itemCategoryBinding = ItemCategoryBinding.inflate(getLayoutInflater());
                    itemCategoryBinding.tvName.setText(categories.get(position).toString());
                    return itemCategoryBinding.getRoot();
                }
            }
        };
        binding.spCategory.setAdapter(arrayAdapter);
        // Selection is set before the listener is attached, yet Spinner still reports its selected
        // item to the listener after layout. That report is what first fills the grid when the
        // spinner is visible.
        binding.spCategory.setSelection(selectedCategoryIndex);
        binding.spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final Category category = categories.get(i);
                Log.d(TAG, "onItemSelected: " + category.getName());
                // The event name uses the position, not the category id, so the third entry logs
                // "cat_2".
                FirebaseAnalyticsHelper.logEvent(MainActivity.this, "cat_" + i);
                setUpCategoryItems(category);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setUpCategoryItems(Category category) {
        final List<CardsCapsule> categoryCards = category.getCardsCapsules();
        final CardAdapter cardAdapter = new CardAdapter(MainActivity.this, categoryCards, category.getId());
        RecyclerView.LayoutManager layoutManager;
        // Both managers use two columns. The staggered one lets cards of different heights pack
        // without aligning rows.
        if (!isCardsMaker) {
            layoutManager = new GridLayoutManager(MainActivity.this, 2);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        // A new adapter is built for each selection, so variant choices kept in the previous
        // adapter's selectedVariants are dropped.
        binding.rvMain.setAdapter(cardAdapter);
        binding.rvMain.setLayoutManager(layoutManager);

    }


}
