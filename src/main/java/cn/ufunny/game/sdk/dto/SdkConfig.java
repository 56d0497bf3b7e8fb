package cn.ufunny.game.sdk.dto;

/**
 * Channel settings handed to ISdkProcessor.init.
 */
public class SdkConfig {
}
