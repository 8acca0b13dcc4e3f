/*
 * Runs the persistence service through one session. It saves two patches, edits and re-saves the
 * first, prints every stored patch, deletes the second, stores and reads back one set of MIDI
 * settings, and then prints each MIDI device the platform reports.
 */
package quatarel;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;

public class Example {

    public static void main(String[] args) throws Exception {

        DBService oService = DBService.getInstance();
        int oFirstId = oService.savePatch("Strings", 1, 10, "warm pad");
        // Comments may be null, and the listing below then prints null for them.
        int oSecondId = oService.savePatch("Brass", 2, 20, null);
        Patch oPatch = oService.getPatch(oFirstId);
        oPatch.setName("Strings 2");
        oPatch.setComments("brighter pad");
        oService.updatePatch(oPatch);
        for (Patch oListed : oService.getPatches()) {
            System.out.println("patch " + oListed.getId() + ": " + oListed.getName() + ", bank " + oListed.getBank()
                + ", number " + oListed.getNumber() + ", " + oListed.getComments());
        }
        oService.deletePatch(oSecondId);
        oService.saveMidi(3, 1, 2, 10);
        Midi oMidi = oService.getMidi();
        System.out.println("midi: channel " + oMidi.getChannel() + ", port " + oMidi.getPort() + ", bank "
            + oMidi.getBank() + ", patch " + oMidi.getPatch());
        for (MidiDevice.Info oInfo : MidiSystem.getMidiDeviceInfo()) {
            MidiDeviceItem oItem = new MidiDeviceItem(MidiSystem.getMidiDevice(oInfo), oInfo.getName());
            System.out.println("device: " + oItem);
        }
        // Shutdown comes last because every call above goes through the service.
        oService.shutdown();
    }
}
