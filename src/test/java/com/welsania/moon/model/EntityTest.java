/*
 * Wraps a gravity-free Box2D body in an Entity with 10 fuel and checks startAutoPilot. One call
 * uses fuel and scales the spin by 0.7. It also leaves a push that one world step turns into a
 * velocity change against the motion. A still body with small spin stops turning without using
 * fuel.
 */
package com.welsania.moon.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.welsania.moon.view.GameAudio;

/** The autopilot's braking, on a Box2D body without gravity. */
public class EntityTest {

	private final World world = new World(new Vector2(0, 0), true);

	private Entity entity(float vx, float vy, float spin) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(def);
		PolygonShape box = new PolygonShape();
		box.setAsBox(0.5f, 1);
		body.createFixture(box, 500);
		body.setLinearVelocity(vx, vy);
		body.setAngularVelocity(spin);
		Entity entity = new Entity(body);
		entity.setExhaust(new ParticleEmitter());
		entity.setFuel(10);
		// the launch sound counts as playing, so no sound is asked for
		GameAudio.isLaunchStopped = false;
		return entity;
	}

	@Test
	public void autopilotBrakesAgainstTheVelocityAndDampsSpinOnFuel() {
		Entity entity = entity(2, -1, 1);
		float mass = entity.entityBody.getMass();
		entity.startAutoPilot();
		// One autopilot call costs 0.04 of the 10 units.
		assertEquals(9.96f, entity.getFuel(), 0.0001f);
		assertEquals(0.7f, entity.entityBody.getAngularVelocity(), 0.0001f);
		world.step(1 / 45f, 6, 2);
		// The expected change is a force of 1000 per unit of velocity against the motion, acting
		// for one 1/45 s step: at vx 2 the force is 2000, so vx drops by 2000 / mass / 45, and vy
		// rises by 1000 / mass / 45.
		assertEquals(2 - 2000 / mass / 45, entity.entityBody.getLinearVelocity().x, 0.001f);
		assertEquals(-1 + 1000 / mass / 45, entity.entityBody.getLinearVelocity().y, 0.001f);

		entity = entity(0, 0, -1);
		entity.startAutoPilot();
		assertEquals(-0.7f, entity.entityBody.getAngularVelocity(), 0.0001f);
	}

	@Test
	public void aStillRocketWithSmallSpinStopsWithoutFuel() {
		Entity entity = entity(0, 0, 0.2f);
		entity.startAutoPilot();
		assertEquals(0, entity.entityBody.getAngularVelocity(), 0);
		assertEquals(10, entity.getFuel(), 0);
	}
}
