/*
 * Registry of cell layouts keyed by an integer code: each constant overrides newView and newModel
 * to build a matching view and model pair, for example code 13 yields CellView13 and CellModel13.
 * Callers resolve a code with of(), which reads a static map built from the constants, then ask
 * that constant for a fresh view for a Context and a fresh model from the item list, title and
 * margin text. The codes run 12 to 16 and then 18 to 26, so no constant has code 17 and
 * declaration order does not match the code.
 */
package com.snail.DoSimCard.v2.template.cell;

import android.content.Context;
import android.support.annotation.NonNull;

import com.snail.DoSimCard.v2.model.EnumCode;
import com.snail.DoSimCard.v2.model.EnumCodeMap;
import com.snail.DoSimCard.v2.template.cell.model.CellModel12;
import com.snail.DoSimCard.v2.template.cell.model.CellModel13;
import com.snail.DoSimCard.v2.template.cell.model.CellModel14;
import com.snail.DoSimCard.v2.template.cell.model.CellModel15;
import com.snail.DoSimCard.v2.template.cell.model.CellModel16;
import com.snail.DoSimCard.v2.template.cell.model.CellModel18;
import com.snail.DoSimCard.v2.template.cell.model.CellModel19;
import com.snail.DoSimCard.v2.template.cell.model.CellModel20;
import com.snail.DoSimCard.v2.template.cell.model.CellModel21;
import com.snail.DoSimCard.v2.template.cell.model.CellModel22;
import com.snail.DoSimCard.v2.template.cell.model.CellModel23;
import com.snail.DoSimCard.v2.template.cell.model.CellModel24;
import com.snail.DoSimCard.v2.template.cell.model.CellModel25;
import com.snail.DoSimCard.v2.template.cell.model.CellModel26;
import com.snail.DoSimCard.v2.template.cell.view.CellView12;
import com.snail.DoSimCard.v2.template.cell.view.CellView13;
import com.snail.DoSimCard.v2.template.cell.view.CellView14;
import com.snail.DoSimCard.v2.template.cell.view.CellView15;
import com.snail.DoSimCard.v2.template.cell.view.CellView16;
import com.snail.DoSimCard.v2.template.cell.view.CellView18;
import com.snail.DoSimCard.v2.template.cell.view.CellView19;
import com.snail.DoSimCard.v2.template.cell.view.CellView20;
import com.snail.DoSimCard.v2.template.cell.view.CellView21;
import com.snail.DoSimCard.v2.template.cell.view.CellView22;
import com.snail.DoSimCard.v2.template.cell.view.CellView23;
import com.snail.DoSimCard.v2.template.cell.view.CellView24;
import com.snail.DoSimCard.v2.template.cell.view.CellView25;
import com.snail.DoSimCard.v2.template.cell.view.CellView26;
import com.snail.DoSimCard.v2.template.view.CellView;

import java.util.List;

public enum CellTypes implements EnumCode {
    /**
     * Lowest code; like every constant here, each call to newView or newModel creates a new object
     * and nothing is cached.
     */
    CELL_TYPE_12(12) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView12(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            // The three arguments are handed on unchanged; the item list is not copied at this
            // point.
            return new CellModel12(items, title, marginTop);
        }
    },
    CELL_TYPE_13(13) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView13(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel13(items, title, marginTop);
        }
    },
    /**
     * Code 14 follows the same pairing rule as every constant: view and model classes carry the
     * same number as the code.
     */
    CELL_TYPE_14(14) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView14(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel14(items, title, marginTop);
        }
    },
    CELL_TYPE_15(15) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView15(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel15(items, title, marginTop);
        }
    },
    /**
     * Last code before the gap; the next constant jumps straight to 18.
     */
    CELL_TYPE_16(16) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView16(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel16(items, title, marginTop);
        }
    },
    /**
     * First constant after the gap: its ordinal is 5 while its code is 18, so ordinal() cannot
     * stand in for code().
     */
    CELL_TYPE_18(18) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView18(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel18(items, title, marginTop);
        }
    },
    CELL_TYPE_19(19) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView19(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel19(items, title, marginTop);
        }
    },
    /**
     * Code 20 pairs CellView20 with CellModel20; of(20) returns this constant.
     */
    CELL_TYPE_20(20) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView20(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel20(items, title, marginTop);
        }
    },
    CELL_TYPE_21(21) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView21(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel21(items, title, marginTop);
        }
    },
    CELL_TYPE_22(22) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView22(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel22(items, title, marginTop);
        }
    },
    /**
     * Code 23 builds a fresh CellView23 for the given Context on every call.
     */
    CELL_TYPE_23(23) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView23(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel23(items, title, marginTop);
        }
    },
    CELL_TYPE_24(24) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView24(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel24(items, title, marginTop);
        }
    },
    CELL_TYPE_25(25) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView25(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel25(items, title, marginTop);
        }
    },
    /**
     * Highest code; a new cell type needs its own constant with both overrides, or the throwing
     * defaults below are reached.
     */
    CELL_TYPE_26(26) {
        @NonNull
        @Override
        public CellView<?> newView(@NonNull Context context) {
            return new CellView26(context);
        }

        @NonNull
        @Override
        public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
            return new CellModel26(items, title, marginTop);
        }
    }
    ;

    /**
     * Value that of() matches against; it is independent of ordinal() because of the gap at 17.
     */
    private final int code;

    @Override
    public int code() {
        return code;
    }

    CellTypes(int code) {
        this.code = code;
    }

    /**
     * Declared after the constants, and static fields initialize after enum constants, so the map
     * is built when every constant already exists.
     */
    private final static EnumCodeMap<CellTypes> MAP = new EnumCodeMap<>(CellTypes.class);

    @NonNull
    public static CellTypes of(int code) {
        // Looks the code up in MAP, e.g. of(24) returns CELL_TYPE_24.
        return MAP.get(code);
    }

    /**
     * 创建 CellView 实例
     *
     * @param context context
     * @return cell view
     */
    @NonNull
    public CellView<?> newView(@NonNull Context context) {
        // Every constant overrides this, so the throwing body acts only as the default for a
        // constant added without its own view factory.
        throw new UnsupportedOperationException();
    }

    /**
     * 创建 CellModel 实例
     *
     * @param items      items
     * @param title      title
     * @param marginTop 上边距
     * @return cell model
     */
    @NonNull
    public CellModel newModel(@NonNull List<CellDataModel> items, String title, String marginTop) {
        // Same default as newView: a constant without this override throws
        // UnsupportedOperationException when a model is requested.
        throw new UnsupportedOperationException();
    }
}
