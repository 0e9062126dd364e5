/*
 * Presses HUD buttons through the real view and reads the truck's wheel motors and chassis torque.
 * The pedals set motor torque and speed only while held and zero them on release. The turn buttons
 * apply torque to the chassis. With acceleration chosen in Options, the turn buttons are hidden
 * and an accelerometer reading sets the torque instead.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Driving: the wheel motors while the pedals are held, turning the chassis by button or by tilt. */
public class DrivingTest extends GameTest
{
	@Test
	public void pedalsSetTheWheelMotorsWhileHeldAndTurnButtonsTurnTheChassis()
	{
		Truck truck = play().dController.truck;
		IEntity hud = main.camera.getHUD();
		// HUD child 3 drives forwards: torque 40 at speed 30 on the left wheel and torque 50 at
		// speed 40 on the right.
		hold(hud.getChildByIndex(3));
		assertMotors(truck, 40, 30, 50, 40);
		release(hud.getChildByIndex(3));
		assertMotors(truck, 0, 0, 0, 0);

		// HUD child 4 drives backwards: torque 40 at speed -35 on both wheels.
		hold(hud.getChildByIndex(4));
		assertMotors(truck, 40, -35, 40, -35);
		release(hud.getChildByIndex(4));
		assertMotors(truck, 0, 0, 0, 0);

		hold(hud.getChildByIndex(5));
		release(hud.getChildByIndex(5));
		float left = truck.chassisBody.getTorque();
		assertTrue(left < 0);
		// Half a second later the torque reading is unchanged, so the value set by the press is
		// still in place.
		idle(0.5);
		assertEquals(left, truck.chassisBody.getTorque(), 0);
		hold(hud.getChildByIndex(6));
		release(hud.getChildByIndex(6));
		// The right turn button leaves a higher torque than the left one's negative value.
		assertTrue(truck.chassisBody.getTorque() > left);
	}

	@Test
	public void withAccelerationChosenTiltingTurnsTheChassisAndTheTurnButtonsHide()
	{
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer has to exist before Main starts so that Main can register for its
		// readings.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start();
		tap(main.mainMenu.scene.getChildByIndex(2));
		// Options is reached through main menu child 2, and ButtonAcc chooses tilt control.
		tap(main.mainMenu.optionsMenu.ButtonAcc);
		Truck truck = play().dController.truck;
		IEntity hud = main.camera.getHUD();
		assertFalse(hud.getChildByIndex(5).isVisible());
		assertFalse(hud.getChildByIndex(6).isVisible());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 5, 0, 0 }).build());
		// An x reading of 5 gives a chassis torque of exactly 200.
		assertEquals(200, truck.chassisBody.getTorque(), 0);
	}

	/**
	 * Presses the middle of a HUD button, then lets half a second pass so the engine acts on the
	 * press.
	 */
	private void hold(IEntity button)
	{
		touch(MotionEvent.ACTION_DOWN, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		idle(0.5);
	}

	private void release(IEntity button)
	{
		touch(MotionEvent.ACTION_UP, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	/**
	 * Compares exactly, with a delta of 0, because the controller sets these values directly.
	 */
	private static void assertMotors(Truck truck, float leftTorque, float leftSpeed, float rightTorque, float rightSpeed)
	{
		assertEquals(leftTorque, truck.LWheel.getMaxMotorTorque(), 0);
		assertEquals(leftSpeed, truck.LWheel.getMotorSpeed(), 0);
		assertEquals(rightTorque, truck.RWheel.getMaxMotorTorque(), 0);
		assertEquals(rightSpeed, truck.RWheel.getMotorSpeed(), 0);
	}
}
