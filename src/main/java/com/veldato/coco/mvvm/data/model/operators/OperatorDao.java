package com.veldato.coco.mvvm.data.model.operators;

import java.util.List;

public interface OperatorDao {

    /**
     * Non-mobile operators for the given mcc, sorted by name.
     */
    List<OperatorEntity> getCableOperators(String mcc);

    List<OperatorEntity> getMobileOperators(String mcc);

    /**
     * Insert all the operators in the database replacing the existing ones.
     *
     * @param OpCountryEntities Array with all the entities to be inserted.
     */
    void insertAll(OperatorEntity... OpCountryEntities);
}
