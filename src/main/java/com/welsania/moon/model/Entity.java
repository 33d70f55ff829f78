/*
 * Holds the flight state of an entity backed by a Box2D body, such as speed, height, fuel and the
 * engine, space and alive flags, which other code sets and reads through plain accessors.
 * startAutoPilot brakes the body step by step while spending fuel and driving the exhaust and
 * launch sound. stopAutoPilot ends that sound.
 */
package com.welsania.moon.model;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.welsania.moon.view.GameAudio;

public class Entity { 
	protected Body entityBody;
	protected boolean alive = true;
	protected boolean inSpace = false;
	protected boolean isEngineOn = true;
	protected boolean autoPilot = false;
	protected boolean soundInProgress = false;
	protected Vector2 position;
	protected float speed, distanceFromMoon, height, fuel;
	protected ParticleEmitter exhaust;
	

	public ParticleEmitter getExhaust() {
		return exhaust;
	}

	public void setExhaust(ParticleEmitter exhaust) {
		this.exhaust = exhaust;
	}
	
	public boolean isAutoPilot() {
		return autoPilot;
	}

	/**
	 * Turning autopilot off clears soundInProgress, so the next startAutoPilot can start the
	 * launch sound again.
	 */
	public void setAutoPilot(boolean on) {
		autoPilot = on;
		if(!on) soundInProgress = false;
	}
	
	public Entity(Body body) {
		entityBody = body;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setIsEngineOn(boolean isEngineOn) {
		this.isEngineOn = isEngineOn;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public void setDistanceFromMoon(float distanceFromMoon) {
		this.distanceFromMoon = distanceFromMoon;
	}

	public boolean getIsEngineOn() {
		return isEngineOn;
	}

	public float getDistanceFromMoon() {
		return distanceFromMoon;
	}

	public float getSpeed() {
		return speed;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getHeight() {
		return height;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setFuel(float fuel) {
		this.fuel = fuel;
	}

	public float getFuel() {
		return fuel;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public boolean getAlive() {
		return alive;
	}
	
	public void setInSpace(boolean state) {
		inSpace = state;
	}

	public boolean getInSpace() {
		return inSpace;
	}


	/**
	 * aplica uma força contrária à velocidade e reduz a rotação, gastando combustível
	 */
	public void startAutoPilot() {

		float vx = entityBody.getLinearVelocity().x;
		float vy = entityBody.getLinearVelocity().y;
		float w = entityBody.getAngularVelocity();
		// Each call moves angular velocity 0.3 toward zero and snaps it to 0 inside ±0.3. For
		// example, 1.0 becomes 0.7 and 0.2 becomes 0.
		if (w > 0.3) {
			w = w - 0.3f;
		} else if (w < -0.3) {
			w = w + 0.3f;
		} else w = 0;
		if (vx != 0 || vy != 0 || w != 0) {
			// Fuel has no lower bound here, so 0.02 becomes -0.02. The exhaust and sound start
			// only while fuel is above 0, and the exhaust must already have been set.
			setFuel(getFuel() - 0.04f);
			if(fuel > 0) {
				exhaust.start();
				// Because && binds tighter than ||, a volume below 0.2 starts the sound even while
				// soundInProgress is true.
				if(!soundInProgress && GameAudio.isLaunchStopped || GameAudio.volume < 0.2f) {
					GameAudio.launch();
					soundInProgress = true;
				}
			}
		}
		// This force is applied regardless of fuel. For example, velocity (2, -1) gives a force of
		// (-2000, 1000) at the world centre, and the body is woken.
		entityBody.applyForce(new Vector2(-vx*1000,-vy*1000), entityBody.getWorldCenter(), true);
		entityBody.setAngularVelocity(w);
	}
	
	public void stopAutoPilot() {
		GameAudio.launchStopForced();
		soundInProgress = false;
	}
}
