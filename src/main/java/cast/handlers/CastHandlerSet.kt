/*
 * Groups the audio, caption and command handler interfaces under one type.
 */
package cast.handlers

interface CastHandlerSet : AudioHandler, CaptionHandler, CommandHandler
