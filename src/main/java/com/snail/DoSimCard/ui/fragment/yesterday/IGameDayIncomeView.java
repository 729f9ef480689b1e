/*
 * The contract the presenter uses to push one day's income data and load state into a screen. The
 * list setters receive the presenter's live lists, which it keeps mutating before calling
 * notifyDataSetChanged.
 */
package com.snail.DoSimCard.ui.fragment.yesterday;

import com.snail.DoSimCard.bean.fsreponse.EmployeeIncomeModel;
import com.snail.DoSimCard.bean.fsreponse.GameIncomeDetailModel;
import com.snail.DoSimCard.bean.fsreponse.SingleDayIncomeModel;

import java.util.List;

public interface IGameDayIncomeView {
    /**
     * The tag is passed with every FSNetTask request made by the presenter.
     */
    String getNetTag();

    /**
     * 数据加载完毕的回调
     */
    void onLoadComplete();

    /**
     * 加载出异常
     */
    void onLoadError();

    /**
     * 当前页和总页数
     *
     * @param currentPage
     * @param totalPage
     */
    void setPage(int currentPage, int totalPage);

    /**
     * 提供游戏收入列表的数据
     */
    void setGameIncomeAdapter(List<GameIncomeDetailModel.ValueEntity.ListEntity> gameAdminListData);

    /**
     * Called after the presenter clears a list or appends to one it handed over earlier.
     */
    void notifyDataSetChanged();

    /**
     * 绑定这一天的总收益数据
     */
    void bindData(SingleDayIncomeModel obj);

    /**
     * Receives the live employee list, replaced only on page 1.
     */
    void setEmployAdapter(List<EmployeeIncomeModel.ValueEntity.ListEntity> gameEmployeeListData);
}
