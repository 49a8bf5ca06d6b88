/*
 * Tests the billing bridge CTUnity against the SMS class, whose static answer field decides
 * whether checkFee reports paid, cancelled or failed. Each test sends a paycode with a game object
 * and method. It then reads the message that reached the game through the UnityPlayer log, and
 * checks the activate flag kept for that item. The expected reply is the paycode padded to three
 * digits, a bar, then 1 for paid or 2 otherwise.
 */
package com.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.game189.sms.SMS;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CTUnityTest
{
	private Activity player;

	@Before
	public void startPlayer() throws Exception
	{
		// The billing bridge's state is static: start each test as a new game would
		setStatic(FencHelper.class, "instance", null);
		// The activity field is cleared too, so no activity left over from an earlier test is
		// used.
		FencHelper.activity = null;
		player = Robolectric.buildActivity(MyUnityPlayerNativeActivity.class).setup().get();
		// Clears the log, so setup messages never reach unityLog.
		ShadowLog.clear();
	}

	@After
	public void answerUnpaid() throws Exception
	{
		// Puts the answer back to FAIL, the default, so the next test starts unpaid unless it sets
		// the answer again.
		setStatic(SMS.class, "answer", SMS.FAIL);
	}

	@Test
	public void aPaidItemIsSavedAndReportedToTheGame() throws Exception
	{
		CTUnity.initializeApp(player);
		setStatic(SMS.class, "answer", SMS.OK);
		CTUnity.doBillingForUnity(player, true, true, "2", "Shop", "onBilling");
		assertEquals(List.of("Shop.onBilling(002|1)"), StartTest.unityLog());
		assertTrue(CTUnity.getActivateFlag("2"));
	}

	@Test
	public void anUnpaidOrCancelledItemIsReportedAndNotSaved() throws Exception
	{
		CTUnity.initializeApp(player);
		// Here the answer is still the default FAIL.
		CTUnity.doBillingForUnity(player, true, true, "3", "Shop", "onBilling");
		setStatic(SMS.class, "answer", SMS.CANCEL);
		CTUnity.doBillingForUnity(player, true, true, "1", "Shop", "onBilling");
		// Failure (003) and cancel (001) both report 2, and neither item is saved.
		assertEquals(List.of("Shop.onBilling(003|2)", "Shop.onBilling(001|2)"), StartTest.unityLog());
		assertFalse(CTUnity.getActivateFlag("3"));
		assertFalse(CTUnity.getActivateFlag("1"));
	}

	@Test
	public void aPaycodeWithNoItemSendsNothing()
	{
		CTUnity.initializeApp(player);
		// Paycode 4 gets no reply at all, not even an unpaid one.
		CTUnity.doBillingForUnity(player, true, true, "4", "Shop", "onBilling");
		assertEquals(List.of(), StartTest.unityLog());
	}

	@Test
	public void activateFlagsAreKept()
	{
		CTUnity.initializeApp(player);
		CTUnity.setActivateFlag("1", true);
		assertTrue(CTUnity.getActivateFlag("1"));
		assertFalse(CTUnity.getActivateFlag("2"));
		CTUnity.setActivateFlag("1", false);
		assertFalse(CTUnity.getActivateFlag("1"));
	}

	@Test
	public void initializeAppWithTheVersionWorksAsTheFirstCall()
	{
		// No initializeApp(player) call comes first here, so this overload alone must be enough.
		// With the default FAIL answer, paycode 0 reports 000|2.
		CTUnity.initializeApp(player, "1", "1.0", "000000");
		CTUnity.doBillingForUnity(player, true, true, "0", "Shop", "onBilling");
		assertEquals(List.of("Shop.onBilling(000|2)"), StartTest.unityLog());
	}

	@Test
	public void startUnlockBuysItemZeroAfterItsDelay() throws Exception
	{
		CTUnity.initializeApp(player);
		// startUnlock takes no target, so the test sets the game object and method by hand.
		CTUnity.gameObject = "Shop";
		CTUnity.runtimeScriptMethod = "onBilling";
		setStatic(SMS.class, "answer", SMS.OK);
		FencHelper.getInstance().startUnlock(player, 3000);
		// Advancing 2999 ms and then 1 ms shows that the purchase fires at exactly the 3000 ms
		// delay and not before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(List.of(), StartTest.unityLog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(List.of("Shop.onBilling(000|1)"), StartTest.unityLog());
		assertTrue(CTUnity.getActivateFlag("0"));
		// Once the purchase is done, the unlock is no longer marked as running.
		assertFalse(FencHelper.getInstance().isUnlocking);
	}

	/**
	 * Writes a static field, private ones included, through reflection. The null receiver works
	 * only because the field is static.
	 */
	private static void setStatic(Class<?> owner, String name, Object value) throws Exception
	{
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
