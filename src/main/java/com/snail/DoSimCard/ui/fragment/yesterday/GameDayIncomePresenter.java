/*
 * Loads one day's game income data through FSNetTask and pushes it to an IGameDayIncomeView. There
 * are three paged list loaders: the admin game list, the employee list and the normal-staff game
 * list. Each one clears its cached list when page 1 is requested and then fires a request. Its
 * inner-class callback either replaces the list on page 1 and hands it to the view, or appends
 * later pages and asks the view to refresh. The admin and normal game loaders both write into
 * gameAdminListData. The total-income loader only binds the result or shows a toast.
 */
package com.snail.DoSimCard.ui.fragment.yesterday;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.EmployeeIncomeModel;
import com.snail.DoSimCard.bean.fsreponse.GameIncomeDetailModel;
import com.snail.DoSimCard.bean.fsreponse.SingleDayIncomeModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameDayIncomePresenter {
    /**
     * Set once in the constructor and used by every callback without a null check, so it must be
     * non-null before any load is started.
     */
    private IGameDayIncomeView mView;

    /**
     * Game rows shared by loadListData and loadNormalListData and handed to the view by reference.
     * Being copy-on-write, an adapter iterating it while a callback clears or appends does not hit
     * a ConcurrentModificationException.
     */
    private List<GameIncomeDetailModel.ValueEntity.ListEntity> gameAdminListData = new CopyOnWriteArrayList<>();
    private List<EmployeeIncomeModel.ValueEntity.ListEntity> gameEmployeeListData = new CopyOnWriteArrayList<>();

    public GameDayIncomePresenter(IGameDayIncomeView mView) {
        this.mView = mView;
    }


    /**
     * 加载游戏的收入列表
     *
     * @param day
     * @param index
     */
    public void loadListData(String day, int index) {
        //1、清空数据，主要是page等于1的时候
        if (index == 1 && gameAdminListData != null && !gameAdminListData.isEmpty()) {
            // Cleared before the request goes out so the view shows no stale rows while page 1 is
            // loading.
            gameAdminListData.clear();
            //清空一次就够了
            mView.notifyDataSetChanged();
        }
        // The result lands in GameIncomeDetailListResponse, which branches on the page number
        // reported by the server, not on index.
        FSNetTask.getGameIncomeSingleDay(mView.getNetTag(), day, index, new GameIncomeDetailListResponse());

    }

    /**
     * 加载游戏的总收益
     */
    public void loadTotalIncome(String day) {
        FSNetTask.singleDayTotalIncome(mView.getNetTag(), day, new SingledayTotalIncomeResponse());

    }


    /**
     * 加载游戏的员工收入列表
     *
     * @param day
     * @param page
     */
    public void loadEmployeeIncomeListData(String day, int page) {
        // Same page-1 reset as the game list, but on the employee list.
        if (page == 1 && gameEmployeeListData != null && !gameEmployeeListData.isEmpty()) {
            gameEmployeeListData.clear();
            mView.notifyDataSetChanged();
        }

        // Handled by GameEmployeeResponse, which fills gameEmployeeListData.
        FSNetTask.getGameEmployeeIncomeSingleDayDetail(mView.getNetTag(), day, page, new GameEmployeeResponse());
    }

    /**
     * 这个是普通员工的游戏列表数据
     *
     * @param day
     * @param index
     */
    public void loadNormalListData(String day, int index) {
        //如果是第一页，就要清空
        if (index == 1 && gameAdminListData != null && !gameAdminListData.isEmpty()) {
            gameAdminListData.clear();
            mView.notifyDataSetChanged();
        }

        // The reply fills the same gameAdminListData as loadListData, so mixing both loaders on
        // one screen merges their rows.
        FSNetTask.getGameDownloadDetailForNormal(mView.getNetTag(), day, index, new GameNormalResponse());

    }

    private class GameNormalResponse implements IFSResponse<GameIncomeDetailModel> {

        @Override
        public void onException(GameIncomeDetailModel obj) {
            // Any failure ends the loading state through onLoadError; the list keeps whatever it
            // already held.
            ToastUtils.showLong(obj.getMsg());
            mView.onLoadError();
        }

        @Override
        public void onSuccess(GameIncomeDetailModel obj) {
            // Without page info the list is left untouched, yet onLoadComplete is still called.
            // For example, totalPage 3 with currentPage 2 calls setPage(2, 3) and appends the new
            // rows after the page-1 rows.
            if (obj.getValue().getPage() != null) {
                int totalPage = obj.getValue().getPage().getItotalPageCount();
                int currentPage = obj.getValue().getPage().getIrequestPageNum();
                mView.setPage(currentPage, totalPage);
                if (currentPage == 1) {
                    //第一页时替换全部数据
                    gameAdminListData.clear();
                    gameAdminListData.addAll(obj.getValue().getList());
                    // The view receives the live list instance, so later appends followed by
                    // notifyDataSetChanged reach the same adapter data.
                    mView.setGameIncomeAdapter(gameAdminListData);
                } else {
                    gameAdminListData.addAll(obj.getValue().getList());
                    mView.notifyDataSetChanged();
                }
            }
            mView.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mView.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mView.onLoadError();
        }
    }


    /**
     * Callback for loadEmployeeIncomeListData; it mirrors the game-list logic but uses the
     * employee list and setEmployAdapter.
     */
    private class GameEmployeeResponse implements IFSResponse<EmployeeIncomeModel> {

        @Override
        public void onException(EmployeeIncomeModel obj) {
            ToastUtils.showLong(obj.getMsg());
            mView.onLoadError();
        }

        @Override
        public void onSuccess(EmployeeIncomeModel obj) {
            if (obj.getValue().getPage() != null) {
                int totalPage = obj.getValue().getPage().getItotalPageCount();
                int currentPage = obj.getValue().getPage().getIrequestPageNum();
                mView.setPage(currentPage, totalPage);
                // Page 1 from the server replaces everything, even if a refresh already cleared
                // the list.
                if (currentPage == 1) {
                    //第一页时替换全部数据
                    gameEmployeeListData.clear();
                    gameEmployeeListData.addAll(obj.getValue().getList());
                    mView.setEmployAdapter(gameEmployeeListData);
                } else {
                    gameEmployeeListData.addAll(obj.getValue().getList());
                    mView.notifyDataSetChanged();
                }
            }
            mView.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mView.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mView.onLoadError();
        }
    }


    /**
     * 游戏的总收益 接口回调
     */
    private class SingledayTotalIncomeResponse implements IFSResponse<SingleDayIncomeModel> {

        @Override
        public void onException(SingleDayIncomeModel obj) {
            // Errors for the total only toast; onLoadError is not called, so the list loading
            // state is unaffected.
            ToastUtils.showLong(obj.getMsg());
        }

        @Override
        public void onSuccess(SingleDayIncomeModel obj) {
            // The whole response object goes to the view, which reads the totals itself.
            mView.bindData(obj);
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }


    /**
     * Callback for loadListData; its logic matches GameNormalResponse line for line.
     */
    private class GameIncomeDetailListResponse implements IFSResponse<GameIncomeDetailModel> {

        @Override
        public void onException(GameIncomeDetailModel obj) {
            ToastUtils.showLong(obj.getMsg());
            mView.onLoadError();
        }

        @Override
        public void onSuccess(GameIncomeDetailModel obj) {
            if (obj.getValue().getPage() != null) {
                int totalPage = obj.getValue().getPage().getItotalPageCount();
                int currentPage = obj.getValue().getPage().getIrequestPageNum();
                mView.setPage(currentPage, totalPage);
                // A page-1 reply replaces the rows, so a late page-1 reply arriving after page 2
                // would wipe the appended rows.
                if (currentPage == 1) {
                    //第一页时替换全部数据
                    gameAdminListData.clear();
                    gameAdminListData.addAll(obj.getValue().getList());
                    mView.setGameIncomeAdapter(gameAdminListData);
                } else {
                    gameAdminListData.addAll(obj.getValue().getList());
                    mView.notifyDataSetChanged();
                }
            }
            mView.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mView.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mView.onLoadError();
        }
    }
}
