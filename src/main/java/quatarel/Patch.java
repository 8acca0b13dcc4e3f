/*
 * Plain holder for one stored patch: its id plus name, bank, number and comments.
 * DBService.getPatch and getPatches return it, and updatePatch takes it back.
 */
package quatarel;

public class Patch {

    /**
     * The id is the key that getPatch and deletePatch use.
     */
    private int id;
    private String name;
    private int bank;
    private int number;
    private String comments;

    public int getId() {
        return id;
    }

    public void setId(int aId) {
        this.id = aId;
    }

    public String getName() {
        return name;
    }

    public void setName(String aName) {
        this.name = aName;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int aBank) {
        this.bank = aBank;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int aNumber) {
        this.number = aNumber;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String aComments) {
        this.comments = aComments;
    }

}
