/*
 * Swing window for a remote desktop client. The user enters a name and then either requests
 * support or gives it. Requesting support opens a local server socket on a port the system picks
 * and reports that port through UComms. Giving support picks another user from a server list and
 * shows that user's support details. Username and password persist through the frame's settings on
 * close, a unique id obtained from the server is cached in those settings, and mSupportRequested
 * records whether the server must be told on cancel or close.
 */
package jc.io.net.remotedesktop.client;

import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jc.io.net.remotedesktop.client.util.UComms;
import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.entities.User;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.lib.Jc;
import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.itemselection.windows.JcGItemSelectionDialog;
import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.panel.JcCDefaultPanel;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.io.JcCloser;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.commandlineargs.JcUArgProcessor;

@JcAppInfo(aTitle = "JC Remote Desktop Client", bVMjr = 0, cVMnr = 0, dVSec = 2, eVState = JcEAppReleaseState.PROOF_OF_CONCEPT, fRelYr = 2023, gRelMth = 11, hRelDy = 10)
public class JcRemoteDesktopClient extends JcGSavingFrame {

	private static final long serialVersionUID = -9199087798084323970L;

	/**
	 * Set from the "debug" command-line argument in main; when true, setRequestingSupport leaves
	 * the Give Support button untouched.
	 */
	public static boolean DEBUG = false;
	

	//#####################################################
	//### Static #######
	//#################
	static {
		// Runs once when the class loads, before main builds the window, so look and feel and app
		// setup are in place for the first frame.
		JcUGui.setSystemLookAndFeel();
		JcUApp.init();
		JcSmallUpdateChecker.checkForUpdate(true);
		OpCode.resolve((short)0);			//XXX Bit of the hack that simply tries to fire the static ctor and get the used libs loaded too.
	}
	
	public static void main(String[] args) throws Exception {
		DEBUG = JcUArgProcessor.contains(args, "debug");
		if (DEBUG) System.out.println("Debugging is enabled.");

		new JcRemoteDesktopClient().setVisible(true);
	}
	
	//#########################
	//### Instance ############
	//#########################
	public JcRemoteDesktopClient() throws Exception {
		this.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
		this.setTitle(JcUApp.getDefaultDialogTitle());
		
		JcELayout.BORDER.applyTo(this);
		
		{
			final JcCDefaultPanel p = new JcCDefaultPanel("Your Username");
			p.addCenter(gTxtUsername);
			addNorth(p);
		}
		{
			final JcCDefaultPanel giveSupport = new JcCDefaultPanel("Request Support: Let someone connect to your computer");
			{
				final JcCDefaultPanel passwordPanel = new JcCDefaultPanel();
				passwordPanel.addWest(new JLabel("Password: "));
				passwordPanel.addCenter(gTxtPassword);
				passwordPanel.addEast(gBtnGeneratePassword);
				giveSupport.addNorth(passwordPanel);
			}
			{
				final JcCDefaultPanel buttonPanel = new JcCDefaultPanel();
				buttonPanel.addWest(gBtnCancelReceiveSupport);
				buttonPanel.addCenter(Box.createHorizontalStrut(10));
				buttonPanel.addEast(gBtnReceiveSupport);
				
				giveSupport.addSouth(buttonPanel);
			}
			
			
			addCenter(giveSupport);
		}
		{
			final JcCDefaultPanel supportPanel = new JcCDefaultPanel("Support someone: Connect to another computer to help");
			
			supportPanel.addCenter(gLabInfo);
			supportPanel.addEast(gBtnGiveSupport);
			
			addSouth(supportPanel);
		}
		
		
		// Starts in the idle state: Cancel disabled, Receive Support enabled.
		setRequestingSupport(false);
		
		getSettings().load(gTxtUsername, "");
		getSettings().load(gTxtPassword, "");
		// Null when no id was stored yet; getUniqueId then asks the server on first use.
		mUniqueId = getSettings().loadString(UNIQUE_ID_KEY, null);
	}
	/**
	 * These fields are declared after the constructor, but Java runs instance initializers before
	 * the constructor body, so the panels above receive built components.
	 */
	private final TagValue gTxtUsername = new TagValue("Username: ");
	private final JTextField gTxtPassword = new JTextField();
	private final JcCButton_Safe gBtnGeneratePassword = new JcCButton_Safe("Generate Password", (s,e) -> generatePassword(), "genpwd");
	private final JcCButton_Safe gBtnCancelReceiveSupport = new JcCButton_Safe("Cancel", (s, e) -> cancelReceiveSupport(), "Cancel receiving support");
	private final JcCButton_Safe gBtnReceiveSupport = new JcCButton_Safe("Receive Support", (s, e) -> receiveSupport(), "Receive support");
	private final JLabel gLabInfo = new JLabel("Bla text");
	private final JcCButton_Safe gBtnGiveSupport = new JcCButton_Safe("Give Support", (s, e) -> giveSupport(), "Give support");

	@Override
	public void dispose() {
		getSettings().save(gTxtUsername);
		getSettings().save(gTxtPassword);
		
		//XXX Add shutdown of this app. Call the super and send closing ... if there is an open ServerSocket.
		super.dispose();
		
		// Errors are swallowed so exitLater still runs; the call returns at once when no support
		// was requested.
		try	{ cancelReceiveSupport     (); } catch (final Exception ex) {}		//KILL open port on the server.
		
		Jc.exitLater(5_000, true);
	}
	
	
	//#############
	//### logic ###
	//#############
	public static final String UNIQUE_ID_KEY = "unique_id";
	private String mUniqueId;
	
	/**
	 * Fetches the id from the server only on first use and persists it; a null reply is not
	 * cached, so the next call asks again.
	 */
	private String getUniqueId() throws Exception {
		if (mUniqueId == null) {
			mUniqueId = UComms.getUniqueId();
			if (mUniqueId != null) getSettings().saveString(UNIQUE_ID_KEY, mUniqueId);
		}
		return mUniqueId;
	}
	
	private User getUser() throws Exception {
		final String id = getUniqueId();
		// Whitespace-only values are rejected too: "  " trims to length 0.
		if (id == null || id.trim().length() < 1) throw new IllegalStateException("Cannot obtain a valid ID!");
		final String userName = gTxtUsername.getText();
		if (userName == null || userName.trim().length() < 1) throw new IllegalStateException("Invalid username! Please enter a name.");
		
		return new User(mUniqueId, userName);
	}
	
	
	private boolean mSupportRequested;
	private ServerSocket mSupportSocket;
	
	private void receiveSupport() throws Exception {
		closeSupportSocket();
		// Port 0 lets the system pick a free port, and that number is what the server is told.
		mSupportSocket = new ServerSocket(0);
		UComms.receiveSupport(getUser(), mSupportSocket.getLocalPort());
		// Flag and buttons change only after the server call returns, so a thrown exception leaves
		// the previous state.
		mSupportRequested = true;
		setRequestingSupport(true);
		//XXX TODO: open the port for incoming connections. How?
	}
	private void closeSupportSocket() {
		if (mSupportSocket == null) return;
		JcCloser.closeSilently(mSupportSocket);
		mSupportSocket = null;
	}
	
	private void cancelReceiveSupport() throws Exception {
		if (!mSupportRequested) return;
		setRequestingSupport(false);
		closeSupportSocket();
		UComms.cancelReceiveSupport(getUser());
		// Reset only after the server call returns, so a failed cancel is tried again on close.
		mSupportRequested = false;
	}
	
	/** 9 random bytes give 12 Base64 chars. */
	private void generatePassword() {
		final byte[] bytes = new byte[9];
		new SecureRandom().nextBytes(bytes);
		// Nine bytes are a multiple of three, so no '=' padding is added; the URL alphabet uses
		// '-' and '_' instead of '+' and '/'.
		gTxtPassword.setText(Base64.getUrlEncoder().encodeToString(bytes));
	}
	
	private void setRequestingSupport(boolean pRequesting) {
		gBtnCancelReceiveSupport.setEnabled(pRequesting);
		gBtnReceiveSupport.setEnabled(!pRequesting);
		if (!DEBUG) gBtnGiveSupport.setEnabled(!pRequesting);
	}
	
	private void giveSupport() throws Exception {
		final ArrayList<User> users = UComms.getUserList();
		final User user = JcGItemSelectionDialog.getItem(users, "Select the user you want to help", this, null);
		// Null means the dialog closed without a choice.
		if (user == null) return;
		
		final SupportUser su = UComms.getSupportInfosForUser(user);
		// Shows the support details as raw toString text.
		JcUDialog.showMessage(this, su.toString());
		//XXX TODO: Check if this user has actually requested support.
		// And if so, continue here:
	}

	
}
