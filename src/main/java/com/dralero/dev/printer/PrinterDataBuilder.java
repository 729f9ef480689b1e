package com.dralero.dev.printer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects print data pack by pack. PrinterManager.printSync sends consecutive packs together as
 * long as they fit {@link PrinterManager#MAX_PRINT_PACK}, so a pack is never split.
 */
public class PrinterDataBuilder {
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final List<Integer> packLens = new ArrayList<>();

    public PrinterDataBuilder append(byte[] pack) {
        data.write(pack, 0, pack.length);
        packLens.add(pack.length);
        return this;
    }

    public byte[] build() {
        return data.toByteArray();
    }

    public List<Integer> getPackLens() {
        return packLens;
    }
}
