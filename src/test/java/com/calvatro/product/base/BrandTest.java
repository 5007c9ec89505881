package com.calvatro.product.base;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import org.junit.jupiter.api.Test;

/** Brands as the master data system syncs them through the open API. */
class BrandTest extends ProgramTest {

    /** A brand synced again under its third-party id is renamed in place; an unknown id adds a brand. */
    @Test
    void brandSyncAddsNewBrandsAndUpdatesKnownOnes() throws Exception {
        long known = newId(), added = newId();
        post("/openApi/brandSync", list(map("thirdId", known, "name", "brand-" + known, "thirdCode", "b" + known)));

        post("/openApi/brandSync", Arrays.asList(map("thirdId", known, "name", "renamed-" + known, "thirdCode", "b" + known),
                map("thirdId", added, "name", "brand-" + added, "thirdCode", "b" + added)));

        assertThat(jdbc.queryForList("SELECT name FROM brand WHERE third_id IN (?, ?) AND is_deleted = 0 AND company_id = ? ORDER BY third_id",
                String.class, known, added, COMPANY_ID)).containsExactly("renamed-" + known, "brand-" + added);
    }
}
