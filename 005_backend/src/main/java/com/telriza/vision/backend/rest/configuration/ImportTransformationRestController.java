/*
 * Exposes HTTP endpoints that create and delete transformation profiles and save or delete single
 * transformation rules, each delegating to FileImportTransformationService. Every change is
 * followed by a fresh read from the same service, so the response shows the stored state after the
 * change rather than echoing the request body. Saving a rule is the only endpoint here that also
 * touches FileWatcherService, setting its dirty flag through a static call.
 */
package com.telriza.vision.backend.rest.configuration;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.ResponseStatus.STATUSCODE;
import com.telriza.vision.backend.service.configuration.FileImportTransformationService;
import com.telriza.vision.backend.service.filewatcher.FileWatcherService;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.req.FieldTransformationSaveRequestDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ImportTransformationRestController {

    private final FileImportTransformationService fileImportTransformationService;

    @Autowired
    public ImportTransformationRestController(final FileImportTransformationService fileImportTransformationService) {
        this.fileImportTransformationService = fileImportTransformationService;
    }

    /**
     * The profile is created first and then the whole profile list is reloaded, so the caller
     * receives every profile, including the one just added, rather than only the created DTO.
     */
    @RequestMapping(value = {"createTransformationProfile"}, method = RequestMethod.POST)
    public List<TransformationProfileDTO> createTransformationProfile(@RequestBody final TransformationProfileDTO transformationProfileDTO) {
        fileImportTransformationService.createProfile(transformationProfileDTO);
        return fileImportTransformationService.getProfiles();
    }

    @RequestMapping(value = {"saveSingleTransformationConfiguration"}, method = RequestMethod.POST)
    public TransformationProfileDTO saveSingleTransformationConfiguration(@RequestBody final FieldTransformationSaveRequestDTO element) {
        fileImportTransformationService.saveSingleFileimportConfig(element.getProfileName(), element.getTransformationDTO());
        // The static dirty flag is set only after the save has completed, so FileWatcherService
        // never sees the flag before the updated rule is stored; the response is then re-read by
        // the profile name carried in the request.
        FileWatcherService.setDirty();
        return fileImportTransformationService.getProfile(element.getProfileName());
    }

    @RequestMapping(value = {"deleteTransformationProfile"}, method = RequestMethod.POST)
    public ResponseStatus<List<TransformationProfileDTO>> deleteTransformationProfile(@RequestBody final FieldTransformationSaveRequestDTO mappingProfileDTO) {
        final String message = fileImportTransformationService.deleteProfile(mappingProfileDTO.getProfileName());
        // A null message from deleteProfile means success; any non-null message is returned as
        // text with the ARANEOR_CONNECT_ERROR code, and the reloaded profile list is sent in both
        // cases.
        return new ResponseStatus<>(fileImportTransformationService.getProfiles(), message == null ? STATUSCODE.SUCCESS : STATUSCODE.ARANEOR_CONNECT_ERROR, message);
    }

    @RequestMapping(value = {"deleteSingleTransformationRule"}, method = RequestMethod.POST)
    public TransformationProfileDTO deleteSingleTransformationRule(@RequestParam("id") final Long id) {
        // deleteSingleRule returns the name of the profile the removed rule belonged to, and that
        // name is used to reload and return the profile.
        final String profile = fileImportTransformationService.deleteSingleRule(id);
        return fileImportTransformationService.getProfile(profile);
    }

}
