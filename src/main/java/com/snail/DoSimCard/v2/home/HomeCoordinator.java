/*
 * Fetches the home page model over the network, sorts its entries and turns each one into a
 * CellModel. A cell's type comes from the entry's template id and its items come from the entry's
 * content list. Results replace the contents of one list that callers read through getCellModels,
 * and the optional update listener is told after every response, success or failure. Requests are
 * tagged so that cancelNetworkJob can drop any still pending.
 */
package com.snail.DoSimCard.v2.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.snail.DoSimCard.bean.fsreponse.HomePageModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.SimpleResponseListener;
import com.snail.DoSimCard.utils.SortUtils;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.cell.CellModel;
import com.snail.DoSimCard.v2.template.cell.CellTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeCoordinator {

    private static final String NET_TAG = "HomeCoordinator";
    private static final String TAG = "HomeCoordinator";
    /**
     * The same list object lives as long as the coordinator and is refilled in place, so a reader
     * that got it from getCellModels sees new data without fetching it again.
     */
    private final List<CellModel> cellModels = new ArrayList<>();
    private HomeUpdateListener updateListener;

    public List<CellModel> getCellModels() {
        return cellModels;
    }

    public void loadData() {
        // Requests carry NET_TAG so that cancelNetworkJob can drop them. A failed request keeps
        // the old content and still calls the update listener, which ends a refresh.
        FSNetTask.homePage(NET_TAG, new SimpleResponseListener<HomePageModel>() {
            @Override
            public void onSuccess(HomePageModel data) {
                // The new cells are built in full before the shared list is cleared, so a
                // conversion failure that escapes handleData leaves the old content intact.
                List<CellModel> cellModels = handleData(data);
                HomeCoordinator.this.cellModels.clear();
                HomeCoordinator.this.cellModels.addAll(cellModels);
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            protected void onError() {
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });
    }

    private List<CellModel> handleData(HomePageModel data) {
        // Sorting runs first so the cells come out in the order SortUtils gives.
        sortData(data.getValue());
        filterData(data.getValue());
        return transformData(data.getValue());
    }

    @SuppressWarnings("Annotator")
    private List<CellModel> transformData(List<HomePageModel.ListEntity> value) {
        List<CellModel> viewModels = new ArrayList<>();
        // Each entry yields at most one cell. An entry whose id or cell type cannot be parsed is
        // logged and skipped, so the result can be shorter than the input.
        for (HomePageModel.ListEntity listEntity : value) {
            try {
                CellModel cellModel = getCellTypes(listEntity)
                        .newModel(
                                extractTemplateItems(listEntity),
                                listEntity.getTitle(),
                                listEntity.getMarginTop()
                        );
                viewModels.add(
                        cellModel
                );
            } catch (NumberFormatException e) {
                Log.e(TAG, e.getMessage());
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return viewModels;
    }

    @NonNull
    private List<CellDataModel> extractTemplateItems(
            HomePageModel.ListEntity listEntity
    ) {
        List<CellDataModel> cellDataModels = new ArrayList<>();
        for (HomePageModel.ListEntity.ContentEntity contentEntity : listEntity.getContent()) {
            cellDataModels.add(
                    extractCellDataModel(contentEntity)
            );
        }
        return cellDataModels;
    }

    @NonNull
    private CellTypes getCellTypes(HomePageModel.ListEntity listEntity) {
        // Drops the first character of the template id and parses the rest as an integer; for
        // example, "T3" gives 3. A non-numeric remainder throws NumberFormatException, which
        // transformData catches.
        return CellTypes.of(Integer.valueOf(listEntity.getTemplateId().substring(1)));
    }

    @NonNull
    private CellDataModel extractCellDataModel(
            HomePageModel.ListEntity.ContentEntity contentEntity
    ) {
        String title = contentEntity.getTitle();
        String jumpUrl = contentEntity.getJumpUrl();
        String imageUrl = contentEntity.getImageUrl();
        String extend = contentEntity.getExtend();
        // The constructor takes the image URL first and the jump URL second, which is not the
        // order the fields are read above.
        return new CellDataModel(
                imageUrl,
                jumpUrl,
                title,
                extend
        );
    }

    /**
     * Passing null removes the listener; responses still refill the list but notify no one.
     */
    public void setUpdateListener(@Nullable HomeUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void cancelNetworkJob() {
        FSRequestHelper.cancelAll(NET_TAG);
    }

    private void filterData(List<HomePageModel.ListEntity> value) {
    }

    private void sortData(List<HomePageModel.ListEntity> list) {
        SortUtils.sort(list);
    }

    @FunctionalInterface
    public interface HomeUpdateListener {
        void update();
    }
}
