/*
 * Extends ICommonView with one callback that hands back a list of M.
 */
package com.garlanix.secondcar.dealer.view;

import java.util.List;

public interface IMyCollectionView<M, Tag, Model> extends ICommonView<Tag, Model> {

    void deleteSuccess(List<M> result);
}
