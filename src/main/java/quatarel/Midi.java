/*
 * Plain holder for one set of MIDI settings (channel, port, bank and patch), as returned by
 * DBService.getMidi; it does no checking or storage itself.
 */
package quatarel;

public class Midi {

    /**
     * Unset fields stay 0.
     */
    private int channel;
    private int port;
    private int bank;
    private int patch;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int aChannel) {
        this.channel = aChannel;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int aPort) {
        this.port = aPort;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int aBank) {
        this.bank = aBank;
    }

    public int getPatch() {
        return patch;
    }

    public void setPatch(int aPatch) {
        this.patch = aPatch;
    }

}
