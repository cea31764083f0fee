/*
 * Receives a clue record list or a failure message, each paired with a numeric request tag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ClueRecordListResult;

public interface IBuyCarCLueRecordView extends IBaseView {
    void onSuccess(Number tag, ClueRecordListResult data);

    void onFailure(Number tag, String msg);
}
