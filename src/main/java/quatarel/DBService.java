/*
 * Keeps one embedded Derby connection for the whole program and stores instrument patches plus a
 * single saved MIDI setting in it. The private constructor opens or creates the database and then
 * makes sure both tables exist. Patch methods insert, list, fetch, rename and delete rows, turning
 * each row into a Patch through buildPatch. Each statement is marked closeOnCompletion instead of
 * being closed explicitly. shutdown closes the connection and stops the Derby engine.
 */
package quatarel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBService {

    /**
     * Created eagerly when the class is first loaded, so the database is opened before any caller
     * can reach it.
     */
    private static DBService instance = new DBService();
    private Connection con = null;

    public static DBService getInstance() {
        return instance;
    }

    private DBService() {

        try {
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
            // The create=true attribute makes Derby build the database on first run and simply
            // open it afterwards.
            con = DriverManager.getConnection("jdbc:derby:ObiePatches;create=true", "app", "app");
            // Runs only after the connection is set, since createTables uses con.
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shutdown() {

        try {
            con.close();
            // This call does not return normally: Derby signals a completed shutdown by throwing,
            // which the catch below filters.
            DriverManager.getConnection("jdbc:derby:ObiePatches;shutdown=true");
        } catch (SQLException ex) {
            // Derby reports a successful database shutdown with SQL state 08006
            if (!"08006".equals(ex.getSQLState())) {
                Logger.getLogger(DBService.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Returns the identity id Derby generated for the new row; with the default identity start,
     * the first patch in an empty table gets 1.
     */
    public int savePatch(String aName, int aBank, int aNumber, String aComment) throws SQLException {

        PreparedStatement st = con.prepareStatement("insert into patches (nom,bank,patch,comments) values(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

        st.closeOnCompletion();
        st.setString(1, aName);
        st.setInt(2, aBank);
        st.setInt(3, aNumber);
        st.setString(4, aComment);
        st.executeUpdate();
        ResultSet rs = st.getGeneratedKeys();
        // Exactly one row was inserted, so the key result holds one row and next() moves onto it.
        rs.next();
        return rs.getInt(1);
    }

    public List<Patch> getPatches() throws SQLException {

        Statement st = con.createStatement();

        st.closeOnCompletion();
        ResultSet rs = st.executeQuery("select * from patches");
        List<Patch> oPatches = new ArrayList<>();
        while (rs.next()) {
            oPatches.add(buildPatch(rs));
        }
        return oPatches;
    }

    public Patch getPatch(int aId) throws SQLException {

        PreparedStatement st = con.prepareStatement("select * from patches where id = ?");

        st.closeOnCompletion();
        st.setInt(1, aId);
        ResultSet rs = st.executeQuery();
        if (rs.next()) {
            return buildPatch(rs);
        }
        // Null means no patch has this id.
        return null;
    }

    public void deletePatch(int aId) throws SQLException {

        PreparedStatement st = con.prepareStatement("delete from patches where id = ?");

        st.closeOnCompletion();
        st.setInt(1, aId);
        st.executeUpdate();
    }

    public void updatePatch(Patch aPatch) throws SQLException {

        // Only name and comments are rewritten; bank and patch numbers keep their stored values.
        PreparedStatement st = con.prepareStatement("update patches set nom = ?, comments = ? where id = ?");

        st.closeOnCompletion();
        st.setString(1, aPatch.getName());
        st.setString(2, aPatch.getComments());
        st.setInt(3, aPatch.getId());
        st.executeUpdate();
    }

    public void saveMidi(int aChannel, int aPort, int aBank, int aPatch) throws SQLException {

        // Emptying the table first keeps at most one midi row, so getMidi always sees the last
        // saved values.
        PreparedStatement st = con.prepareStatement("delete from midi");

        st.closeOnCompletion();
        st.executeUpdate();

        st = con.prepareStatement("insert into midi (channel, port, bank, patch) values (?, ?, ?, ?)");
        st.closeOnCompletion();
        st.setInt(1, aChannel);
        st.setInt(2, aPort);
        st.setInt(3, aBank);
        st.setInt(4, aPatch);
        st.executeUpdate();
    }

    public Midi getMidi() throws SQLException {

        PreparedStatement st = con.prepareStatement("select * from midi");
        st.closeOnCompletion();
        ResultSet rs = st.executeQuery();
        // Reads only the first row and returns null when nothing has been saved yet.
        if (rs.next()) {
            Midi oMidi = new Midi();
            oMidi.setChannel(rs.getInt("channel"));
            oMidi.setPort(rs.getInt("port"));
            oMidi.setBank(rs.getInt("bank"));
            oMidi.setPatch(rs.getInt("patch"));
            return oMidi;
        }
        return null;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must already have advanced it with
     * next().
     */
    private Patch buildPatch(ResultSet rs) throws SQLException {

        Patch oPatch = new Patch();
        oPatch.setId(rs.getInt("id"));
        oPatch.setName(rs.getString("nom"));
        oPatch.setBank(rs.getInt("bank"));
        oPatch.setNumber(rs.getInt("patch"));
        oPatch.setComments(rs.getString("comments"));
        return oPatch;
    }

    private void createTables() throws SQLException {

        try {
            Statement st = con.createStatement();

            st.closeOnCompletion();
            // The id is generated always, which is why savePatch leaves it out of its insert.
            st.execute("create table patches (id INTEGER NOT NULL PRIMARY KEY GENERATED ALWAYS AS IDENTITY,"
                + "nom VARCHAR(255) NOT NULL,"
                + "bank INTEGER NOT NULL,"
                + "patch integer NOT NULL,"
                + "comments VARCHAR(255))");
            st.execute("create table midi (id integer,port integer,channel integer,bank integer,patch integer)");
        }
        catch (SQLException sqle) {
            // X0Y32: the table already exists
            if ("X0Y32".equals(sqle.getSQLState())) {
                return;
            }
            throw sqle;
        }
    }
}
