/*
 * Checks DBService through the instance from getInstance: saving and reading back patches,
 * listing, updating, deleting, refusing a patch without a name, replacing MIDI settings, and
 * failing after shutdown. Tests add rows without removing them, so each test looks up only the ids
 * it saved rather than counting rows.
 */
package quatarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DBServiceTest {

    private final DBService service = DBService.getInstance();

    @Test
    void savePatchThenGetPatch() throws SQLException {

        int oId = service.savePatch("Piano", 1, 5, "bright");
        Patch oPatch = service.getPatch(oId);
        assertEquals(oId, oPatch.getId());
        assertEquals("Piano", oPatch.getName());
        assertEquals(1, oPatch.getBank());
        assertEquals(5, oPatch.getNumber());
        assertEquals("bright", oPatch.getComments());
    }

    @Test
    void getPatchesListsEverySavedPatch() throws SQLException {

        int oFirstId = service.savePatch("Organ", 2, 6, null);
        int oSecondId = service.savePatch("Bass", 3, 7, null);
        // Uses contains rather than equality, since rows saved by other tests can also be in the
        // list.
        List<Integer> oIds = service.getPatches().stream().map(Patch::getId).collect(Collectors.toList());
        assertTrue(oIds.contains(oFirstId));
        assertTrue(oIds.contains(oSecondId));
    }

    @Test
    void updatePatchChangesNameAndComments() throws SQLException {

        int oId = service.savePatch("Lead", 4, 8, "old");
        Patch oPatch = service.getPatch(oId);
        oPatch.setName("Lead 2");
        oPatch.setComments("new");
        service.updatePatch(oPatch);
        Patch oUpdated = service.getPatch(oId);
        assertEquals("Lead 2", oUpdated.getName());
        assertEquals("new", oUpdated.getComments());
        // Bank 4 and number 8 were never edited, so they must come back as saved.
        assertEquals(4, oUpdated.getBank());
        assertEquals(8, oUpdated.getNumber());
    }

    @Test
    void deletePatchRemovesIt() throws SQLException {

        int oId = service.savePatch("Pad", 5, 9, null);
        service.deletePatch(oId);
        // A deleted id is expected to read back as null rather than throw.
        assertNull(service.getPatch(oId));
    }

    @Test
    void savePatchRefusesNoName() {
        assertThrows(SQLException.class, () -> service.savePatch(null, 1, 1, null));
    }

    @Test
    void saveMidiReplacesEarlierSettings() throws SQLException {

        service.saveMidi(1, 2, 3, 4);
        // The second call must win, so getMidi is expected to return 5, 6, 7 and 8 and none of the
        // first values.
        service.saveMidi(5, 6, 7, 8);
        Midi oMidi = service.getMidi();
        assertEquals(5, oMidi.getChannel());
        assertEquals(6, oMidi.getPort());
        assertEquals(7, oMidi.getBank());
        assertEquals(8, oMidi.getPatch());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void shutdownClosesConnection() {

        service.shutdown();
        assertThrows(SQLException.class, service::getPatches);
    }
}
