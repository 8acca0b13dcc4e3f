/*
 * Pairs a MidiDevice with a display label; toString returns the label, so list widgets show it
 * while callers recover the device.
 */
package quatarel;

import javax.sound.midi.MidiDevice;

public class MidiDeviceItem {

    private MidiDevice midiDevice;
    private String name;

    public MidiDeviceItem(MidiDevice aMidiDevice, String aName) {

        this.midiDevice = aMidiDevice;
        this.name = aName;
    }

    @Override
    public String toString() {
        return name;
    }

    public MidiDevice getMidiDevice() {
        return midiDevice;
    }

}
