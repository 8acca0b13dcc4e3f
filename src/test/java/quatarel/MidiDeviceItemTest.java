/*
 * Checks that MidiDeviceItem shows the name it was given as its text and hands back the very
 * device it wraps.
 */
package quatarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import org.junit.jupiter.api.Test;

class MidiDeviceItemTest {

    @Test
    void showsNameAndHandsBackDevice() throws MidiUnavailableException {

        // Needs at least one MIDI device on the platform; with none, index 0 throws.
        MidiDevice.Info oInfo = MidiSystem.getMidiDeviceInfo()[0];
        MidiDevice oDevice = MidiSystem.getMidiDevice(oInfo);
        MidiDeviceItem oItem = new MidiDeviceItem(oDevice, oInfo.getName());
        assertEquals(oInfo.getName(), oItem.toString());
        assertSame(oDevice, oItem.getMidiDevice());
    }
}
