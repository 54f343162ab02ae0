/*
 * Turns each MarvelModel into a card for a WalkrRecyclerView. getItemViewType reports the ordinal
 * of the item's ModelType, and onCreateViewPresenter maps that integer back to the enum to pick a
 * layout and the presenter that binds it. Every card is a GroupPresenter wrapping the inflated
 * root view, with at most one child presenter added. Several types share a layout and presenter
 * class but keep separate view types, so the adapter still treats them as distinct.
 */
package com.caldazo.avengers.adapter;

import android.view.ViewGroup;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.presenter.ACpuFreqPresenter;
import com.caldazo.avengers.presenter.ACpuTempPresenter;
import com.caldazo.avengers.presenter.ARamAvailPresenter;
import com.caldazo.avengers.presenter.BatDetailPresenter;
import com.caldazo.avengers.presenter.BatLevelsPresenter;
import com.caldazo.avengers.presenter.BatSummaryPresenter;
import com.caldazo.avengers.presenter.BatTempsPresenter;
import com.caldazo.avengers.presenter.CpuFreqsPresenter;
import com.caldazo.avengers.presenter.CpuRankPresenter;
import com.caldazo.avengers.presenter.CpuSummaryPresenter;
import com.caldazo.avengers.presenter.CpuTempsPresenter;
import com.caldazo.avengers.presenter.LoadingAnimPresenter;
import com.caldazo.avengers.presenter.PermissionPresenter;
import com.caldazo.avengers.presenter.RamAvailsPresenter;
import com.caldazo.avengers.presenter.RamBoosterPresenter;
import com.caldazo.avengers.presenter.RamCleanPresenter;
import com.caldazo.avengers.presenter.RamCleanResultPresenter;
import com.caldazo.avengers.presenter.RamSummaryPresenter;
import com.caldazo.avengers.presenter.RunningAppPresenter;
import com.caldazo.avengers.presenter.SettingPresenter;
import com.caldazo.avengers.presenter.SwipeHeaderPresenter;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.presenter.GroupPresenter;
import com.caldazo.walkr.util.ViewUtils;
import com.caldazo.walkr.view.WalkrRecyclerView;

public class ListAdapter extends WalkrRecyclerView.Adapter<MarvelModel> {
    @Override
    protected GroupPresenter onCreateViewPresenter(ViewGroup parent, int viewType) {
        GroupPresenter presenter;
        // For example, an item of type CPU_TEMPS reports its ordinal from getItemViewType,
        // values() at that index gives CPU_TEMPS back, and the card_curve_normal layout is built
        // with a CpuTempsPresenter.
        switch (MarvelModel.ModelType.values()[viewType]) {
            case CPU_SUMMARY:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_summary_cpu))
                        .add(new CpuSummaryPresenter());
                break;
            // The plain, single and multi frequency variants all get the same curve card and
            // CpuFreqsPresenter; their ordinals differ, so they still stay separate view types.
            case CPU_FREQS:
            case CPU_FREQS_SINGLE:
            case CPU_FREQS_MULTI:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new CpuFreqsPresenter());
                break;
            // card_curve_normal is shared by every curve card: CPU frequency and temperature, RAM
            // availability, battery level and temperature, and the analysis curves; only the added
            // presenter differs.
            case CPU_TEMPS:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new CpuTempsPresenter());
                break;
            case RAM_SUMMARY:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_summary_ram))
                        .add(new RamSummaryPresenter());
                break;
            case RAM_AVAILS:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new RamAvailsPresenter());
                break;
            case RAM_BOOSTER:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_ram_booster))
                        .add(new RamBoosterPresenter());
                break;
            case BAT_SUMMARY:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_summary_bat))
                        .add(new BatSummaryPresenter());
                break;
            case BAT_DETAIL:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_detail_bat))
                        .add(new BatDetailPresenter());
                break;
            case BAT_LEVELS:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new BatLevelsPresenter());
                break;
            case BAT_TEMPS:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new BatTempsPresenter());
                break;
            // The divider adds no child presenter, so the group only holds the inflated view and
            // binds nothing into it.
            case COMMON_DIVIDER:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.marvel_divider_line));
                break;
            // The upgrade and temp switch rows use different layouts but the same SettingPresenter
            // class, each holder getting its own instance.
            case COMMON_UPGRADE:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_item_upgrade))
                        .add(new SettingPresenter());
                break;
            case COMMON_SWITCH_TEMP:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_item_temp))
                        .add(new SettingPresenter());
                break;
            case COMMON_RUNNING_APP:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_running_app))
                        .add(new RunningAppPresenter());
                break;
            case COMMON_SWIPE_HEADER:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_swipe_header))
                        .add(new SwipeHeaderPresenter());
                break;
            case COMMON_CLEAN_RAM:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_clean_ram))
                        .add(new RamCleanPresenter());
                break;
            case COMMON_CLEAN_RAM_DONE:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_info_clean))
                        .add(new RamCleanResultPresenter());
                break;
            case COMMON_LOADING_ANIM:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_loading_anim))
                        .add(new LoadingAnimPresenter());
                break;
            // Both empty variants share one layout with no child presenter, so they show the
            // static card_info_empty view.
            case COMMON_INFO_EMPTY:
            case COMMON_EMPTY:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_info_empty));
                break;
            case ANALYSIS_CPU_TEMP:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new ACpuTempPresenter());
                break;
            case ANALYSIS_CPU_FREQ:
            case ANALYSIS_CPU_FREQ_SINGLE:
            case ANALYSIS_CPU_FREQ_MULTI:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new ACpuFreqPresenter());
                break;
            case ANALYSIS_RAM_USAGE:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_curve_normal))
                        .add(new ARamAvailPresenter());
                break;
            case ANALYSIS_RANK:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_rank_list))
                        .add(new CpuRankPresenter());
                break;
            // One permission card serves both the generic permission type and CPU_USAGE_STATS.
            case COMMON_PERMISSION:
            case CPU_USAGE_STATS:
                presenter = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_permission))
                        .add(new PermissionPresenter());
                break;
            // Reached by any enum constant not matched above; the null then goes back to the base
            // adapter.
            default:
                presenter = null;
                break;
        }
        return presenter;
    }

    @Override
    public int getItemViewType(int position) {
        return getData(position).type.ordinal();
    }
}
